/*
 * Reads the saved cookie set from preferences on every request, so cookies stored from one
 * response apply to the very next request. The whole set is sent as a single header.
 */
package com.fenvaro.jkd.retrofit;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把 ReceivedCookiesInterceptor 保存的 cookie 作为 Cookie 请求头加到每个请求上。
 */
public class AddCookiesInterceptor implements Interceptor {
    private final Context context;

    public AddCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Set<String> cookies = context.getSharedPreferences(ReceivedCookiesInterceptor.PREF_NAME, Context.MODE_PRIVATE)
                .getStringSet(ReceivedCookiesInterceptor.KEY_COOKIES, new HashSet<String>());
        Request request = chain.request();
        if (!cookies.isEmpty()) {
            // Joined with "; " in the set's iteration order, e.g. {"a=1", "b=2"} gives "a=1; b=2";
            // with an empty set no header is added.
            request = request.newBuilder().addHeader("Cookie", TextUtils.join("; ", cookies)).build();
        }
        return chain.proceed(request);
    }
}
