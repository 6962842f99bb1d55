/*
 * Builds and caches the single WisdomRetrofit service that every request helper uses. getInstance
 * creates it lazily under a lock via getRetrofit. getRetrofit assembles an OkHttp client with a
 * logger, cookie interceptors and timeouts, then binds Gson conversion and RxJava 2 call
 * adaptation to the base URL in HOST.
 */
package com.fenvaro.jkd.retrofit;

import android.util.Log;

import com.fenvaro.jkd.common.MyApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WisdomClient {
    public static final String HOST = "http://api.health-client.example/customerApi/";

    private static final String TAG = "WisdomClient";
    private static Retrofit retrofit;
    private static WisdomRetrofit rentalRetrofit;
    protected static final Object monitor = new Object();

    public static WisdomRetrofit getInstance() {
        // Holding monitor across both the null check and the assignment means concurrent first
        // calls create only one service.
        synchronized (monitor) {
            if (rentalRetrofit == null) {
                rentalRetrofit = WisdomClient.getRetrofit()
                        .create(WisdomRetrofit.class);
            }
            return rentalRetrofit;
        }
    }


    /**
     * Every call builds a new client and overwrites the static retrofit field; getInstance keeps
     * only the one built on its first call. Application interceptors run on requests in the order
     * they were added, so the logger runs before the cookie interceptors.
     */
    public static Retrofit getRetrofit() {
        // 只记录请求行和状态，不记录请求体（含密码、令牌）
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e(TAG, message);
            }
        });
        interceptor.setLevel(level);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new ReceivedCookiesInterceptor(MyApplication.getContext()))
                .addInterceptor(new AddCookiesInterceptor(MyApplication.getContext()));

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(HOST)
                .build();
        return retrofit;
    }

    /**
     * Seconds, used for both the connect and read timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 90;


}
