/*
 * Static helpers that send requests through the shared WisdomRetrofit service and deliver the
 * results to RxJava observers. The three generic execute methods take a URL plus form fields,
 * multipart files or a JSON string, read the raw response body and parse it with Gson into a
 * caller-supplied Type. The named endpoint methods rely instead on the conversion Retrofit
 * performs itself. Every path ends in toSubscribe, which starts the request on the IO scheduler
 * and calls the observer back on the Android main thread. Nothing is kept between calls except the
 * WisdomClient singleton and the device id read from MyApplication.
 */
package com.fenvaro.jkd.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.fenvaro.jkd.bean.BaseResp;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.bean.CityProvinceBean;
import com.fenvaro.jkd.bean.SignPersonalBean;
import com.fenvaro.jkd.bean.HealthNewsBean;
import com.fenvaro.jkd.bean.LiLiaoItemDetailBean;
import com.fenvaro.jkd.bean.LiLiaoProjectBean;
import com.fenvaro.jkd.bean.LoginBean;
import com.fenvaro.jkd.bean.MainInfoBean;
import com.fenvaro.jkd.bean.MyFamilyBean;
import com.fenvaro.jkd.bean.MyYuYueBean;
import com.fenvaro.jkd.bean.OrderBean;
import com.fenvaro.jkd.bean.PayFamilyBean;
import com.fenvaro.jkd.bean.PayPersonalBean;
import com.fenvaro.jkd.bean.PayResultBean;
import com.fenvaro.jkd.bean.PayShiPinBean;
import com.fenvaro.jkd.bean.SelectMenDianBean;
import com.fenvaro.jkd.bean.YuYueTimeBean;
import com.fenvaro.jkd.common.MyApplication;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class HttpRequest {
    /**
     * Sends form fields and parses the reply into type, which may be a Class or, when the bean is
     * generic, a parameterized Type such as one from a Gson TypeToken. A null params map becomes
     * an empty one, so the service call always gets a map. The headers carry a fixed sign value
     * and MyApplication.deviceId as it reads at call time.
     */
    public static <T> void execute(final Observer<T> observer, String url, Map<String, String> params, final Type type) {
        Map<String, String> mParams = params;
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        Map<String, String> headParams = new HashMap<>();
        headParams.put("sign", "sign");
        headParams.put("did", MyApplication.deviceId);

        toSubscribe(WisdomClient.getInstance().execute(url, headParams, mParams).
                map(new Function<ResponseBody, T>() {

                    @Override
                    public T apply(ResponseBody response) {
                        T t = null;
                        String str = null;
                        try {
                            str = response.string();
                            Gson gson = new Gson();
                            t = gson.fromJson(str, type);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return t;
                    }

                }), observer);

    }

    /**
     * Multipart variant: form fields and files go into one body built by getRequestBodyFile, and
     * unlike the form-only execute no sign or device header is added. Files are keyed by their
     * bare name, so two files with equal names from different folders collapse into the last one;
     * for example /a/x.jpg and /b/x.jpg upload a single part. A null or empty files array sends
     * fields only.
     */
    public static <T> void execute(final Observer<T> observer, String url, Map<String, String> params, File[] files, final Type type) {
        Map<String, String> mParams = params;
        if (mParams == null) {
            mParams = new HashMap<>();
        }

        Map<String, String> headParams = new HashMap<>();

        Map<String, File> fileParams = new HashMap<>();
        if (files != null && files.length > 0) {
            for (File f : files) {
                fileParams.put(f.getName(), f);
            }
        }


        RequestBody mRequestBody = getRequestBodyFile(mParams, fileParams);
        toSubscribe(
                WisdomClient.getInstance().executeMult(
                        url,
                        headParams,
                        mRequestBody).
                        map(new Function<ResponseBody, T>() {

                            @Override
                            public T apply(ResponseBody response) {
                                T t = null;
                                String str = null;
                                try {
                                    str = response.string();
                                    Gson gson = new Gson();
                                    t = gson.fromJson(str, type);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return t;
                            }

                        }),

                observer);
    }


    /**
     * Posts json as the whole request body with a UTF-8 JSON media type, reusing the executeMult
     * service call that also carries multipart bodies. The Content-Type entry is passed alongside
     * as an explicit header, and no sign or device header is sent. The reply is parsed into type
     * exactly as in execute.
     */
    public static <T> void execute2(final Observer<T> observer, String url, String json, final Type type) {

        Map<String, String> headParams = new HashMap<>();
        headParams.put("Content-Type", "application/json; charset=utf-8");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody mRequestBody = RequestBody.create(mediaType, json);
        toSubscribe(
                WisdomClient.getInstance().executeMult(
                        url,
                        headParams,
                        mRequestBody).
                        map(new Function<ResponseBody, T>() {

                            @Override
                            public T apply(ResponseBody response) {
                                T t = null;
                                String str = null;
                                try {
                                    str = response.string();
                                    Gson gson = new Gson();
                                    t = gson.fromJson(str, type);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return t;
                            }

                        }),

                observer);
    }

    /**
     * subscribeOn moves the network call, and any map chained before this point, onto the IO pool.
     * The observeOn that follows hands onNext, onError and onComplete to the main thread, so
     * observers may update views there. Subscribing starts the request at once. The caller gets no
     * Disposable back; one is available only in the observer's onSubscribe, which runs on the
     * calling thread.
     */
    private static <T> void toSubscribe(Observable<T> o, Observer<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }


    /**
     * Builds a multipart/form-data body. Each params entry becomes a text field; then each file
     * becomes a part under the shared field name fileName, with the file's own name as filename
     * and multipart/form-data as its content type. All fields come before all files, and within
     * each group the order is the HashMap's iteration order, not the order the caller added them.
     * If both maps are empty, build() throws IllegalStateException, because OkHttp requires at
     * least one part.
     */
    private static <T> RequestBody getRequestBodyFile(Map<String, String> params, Map<String, File> files) {
        MultipartBody.Builder mBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //处理参数
        for (Map.Entry<String, String> entry : params.entrySet()) {
            mBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        //处理文件
        for (Map.Entry<String, File> entry : files.entrySet()) {
            RequestBody requestBodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(entry.getKey()));
            mBuilder.addFormDataPart("fileName", files.get(entry.getKey()).getName(), requestBodyFile);
        }
        return mBuilder.build();
    }



    private static <T> RequestBody getRequestBody(Map<String, String> params, Map<String, File> files) {

        MultipartBody.Builder mBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //处理参数
        for (Map.Entry<String, String> entry : params.entrySet()) {
            mBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        //处理文件
        for (Map.Entry<String, File> entry : files.entrySet()) {
            RequestBody requestBodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(entry.getKey()));
            mBuilder.addFormDataPart("files", files.get(entry.getKey()).getName(), requestBodyFile);
        }

        return mBuilder.build();
    }

    /**
     * Unwraps an HttpResult envelope: a status of "101" becomes an ApiException carrying the
     * server message, and any other status, including null, emits just the data payload. The whole
     * result is logged at error level first.
     */
    private static class HttpResultFunc<T> implements Function<HttpResult<T>, Observable<T>> {

        public HttpResultFunc() {
        }


        @Override
        public Observable<T> apply(HttpResult<T> httpResult) {
            Log.e("HttpResultFunc", httpResult.toString());
            if ("101".equals(httpResult.getIfs())) {
                return Observable.error(new ApiException(httpResult.getMsg()));
            }
            return Observable.just(httpResult.getData());
        }
    }


    /**
     * Keeps the envelope instead of unwrapping it: the same "101" check produces an ApiException,
     * and otherwise the value passes on unchanged. T must be an HttpResult at runtime for the cast
     * to succeed.
     */
    private static class HttpResultFunc1<T> implements Function<T, Observable<T>> {

        public HttpResultFunc1() {
        }

        @Override
        public Observable<T> apply(T httpResult) {

            Log.e("Network", httpResult.toString());

            HttpResult result = (HttpResult) httpResult;

            if (result.getIfs().equals("101")) {
                return Observable.error(new ApiException(result.getMsg()));
            }
            return Observable.just(httpResult);
        }
    }


    /**
     * Identity step: each value is wrapped unchanged in a one-item Observable, so a flatMap with
     * it checks nothing and forwards exactly what Retrofit's Gson converter built.
     */
    private static class HttpResultFunc2<T> implements Function<T, Observable<T>> {

        public HttpResultFunc2() {
        }

        @Override
        public Observable<T> apply(T httpResult) {
            return Observable.just(httpResult);
        }
    }

    public static boolean isSuccess(BaseResp resp) {
        return true;
    }



    /**
     * Every endpoint method below has the same shape: call the WisdomRetrofit singleton, flatMap
     * through HttpResultFunc2, then subscribe with toSubscribe. Any failure flag the server puts
     * in the body therefore reaches onNext inside the bean; only transport errors and HTTP error
     * statuses arrive in onError. HttpResultFunc2 is created as a raw type, so the observer's type
     * alone fixes what the caller is declared to receive.
     */
    public static void login(Observer<LoginBean> observer, String username, String password,String deviceType,String deviceID) {
        toSubscribe(WisdomClient.getInstance().login(username, password,deviceType,deviceID)
                .flatMap(new HttpResultFunc2()), observer);
    }

    public static void register(Observer<BaseRespT> observer, String phone, String vcode, String pwd) {
        toSubscribe(WisdomClient.getInstance().register(phone, vcode, pwd)
                .flatMap(new HttpResultFunc2()), observer);
    }

    public static void backpwd(Observer<BaseRespT> observer, String phone, String newPassword, String confirmPassword, String vcode) {
        toSubscribe(WisdomClient.getInstance().backpwd(phone, newPassword, confirmPassword, vcode)
                .flatMap(new HttpResultFunc2()), observer);
    }

    public static void updatePwd(Observer<BaseRespT> observer, Map<String, String> map) {
        toSubscribe(WisdomClient.getInstance().updatePwd(map)
                .flatMap(new HttpResultFunc2()), observer);
    }

    public static void getVcode(Observer<BaseRespT> observer, String phone) {
        toSubscribe(WisdomClient.getInstance().vcode(phone)
                .flatMap(new HttpResultFunc2()), observer);
    }

    public static void getVcode1(Observer<BaseRespT> observer, String phone) {
        toSubscribe(WisdomClient.getInstance().vcode1(phone)
                .flatMap(new HttpResultFunc2()), observer);
    }


    public static void registerAll(Observer<BaseRespT> observer,String phone,String vcode,String pwd,String name,String IDcard,String sex,String age
    ,String signature,String cityCode){
        toSubscribe(WisdomClient.getInstance().registerAll(phone,vcode,pwd,name,IDcard,sex,age,signature,cityCode)
                .flatMap(new HttpResultFunc2()), observer);
    }
    public static void getProvince(Observer<CityProvinceBean> observer,String code){
        toSubscribe(WisdomClient.getInstance().getCityList(code).flatMap(new HttpResultFunc2()),observer);
    }

    public static void getTotalValue(Observer<MainInfoBean> observer, String token, String userid) {
        toSubscribe( WisdomClient.getInstance().getTotalValue(token, userid).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getLiLiaoProject(Observer<LiLiaoProjectBean> observer, String token, String userid, String projectType) {
        toSubscribe( WisdomClient.getInstance().getLiLiaoProject(token, userid, projectType).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getYuYueLiLiao(Observer<MyYuYueBean> observer, String userid, String token, String orderFlag, String rangeYear) {
        toSubscribe( WisdomClient.getInstance().getYuYueLiLiao(userid, token, orderFlag, rangeYear).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getYuYueTime(Observer<YuYueTimeBean> observer, String token, String pid, String todate) {
        toSubscribe( WisdomClient.getInstance().getTimeList(token, pid, todate).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getMenDianList(Observer<SelectMenDianBean> observer, String token, String city, String keywords) {
        toSubscribe( WisdomClient.getInstance().getMenDianList(token, city, keywords).flatMap(new HttpResultFunc2()), observer);
    }

    public static void addLiLiaoYuYue(Observer<BaseRespT> observer, String token, String userid, String mobileID,String requireTime, String remark) {
        toSubscribe( WisdomClient.getInstance().addLiLiaoYuYue(token, userid, mobileID, requireTime, remark).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getMyFamilyList(Observer<MyFamilyBean> observer, String token, String userid) {
        toSubscribe(   WisdomClient.getInstance().getMyfamilyList(token, userid).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getPayShiPinList(Observer<PayShiPinBean> observer, String token, String userid) {
        toSubscribe(WisdomClient.getInstance().getPayShiPin(token, userid).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getPayInfo(Observer<OrderBean> observer, String token, String userid) {
        toSubscribe(  WisdomClient.getInstance().getPayInfo(token, userid).flatMap(new HttpResultFunc2()), observer);
    }

    public static void isPayInfo(Observer<OrderBean> observer, String token, String userid) {
        toSubscribe(  WisdomClient.getInstance().isPayInfo(token, userid).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getPayStatus(Observer<PayResultBean> observer, String token, String out_trade_no) {
        toSubscribe(  WisdomClient.getInstance().getPayStatus(token, out_trade_no).flatMap(new HttpResultFunc2()), observer);
    }

    /**
     * The wildcard observer type compiles only because the raw HttpResultFunc2 erases the element
     * type; the observer still receives whatever savePay emits.
     */
    public static void savePayInfo(Observer<? extends BaseRespT> observer, String token, String userid, String out_trade_no,String paytype, String payAmount) {
        toSubscribe(  WisdomClient.getInstance().savePay(token, userid, out_trade_no, paytype, payAmount).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getPersonalList(Observer<PayPersonalBean> observer, String token, String out_trade_no) {
        toSubscribe(  WisdomClient.getInstance().getPayPersonal(token, out_trade_no).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getFamilyList(Observer<PayFamilyBean> observer, String token, String userid) {
        toSubscribe( WisdomClient.getInstance().getPayFamily(token, userid).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getLiLiaoDetail(Observer<LiLiaoItemDetailBean> observer, String token, String projectNo) {
        toSubscribe(  WisdomClient.getInstance().getLiLiaoDetail(token, projectNo).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getFamilyDoctor(Observer<SignPersonalBean> observer, String token, String userid) {
        toSubscribe(  WisdomClient.getInstance().getFamilySign(token, userid).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getPutJson(Observer<BaseRespT> observer, String token, String jsonString) {
        toSubscribe(  WisdomClient.getInstance().putJson(token, jsonString).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getNews(Observer<HealthNewsBean> observer, String token, String type, String page) {
        toSubscribe(  WisdomClient.getInstance().getNews(token, type, page).flatMap(new HttpResultFunc2()), observer);
    }
}
