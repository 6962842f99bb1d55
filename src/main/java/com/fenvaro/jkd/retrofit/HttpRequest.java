/*
 * Wraps each server call as an RxJava Observable and subscribes a caller-supplied Observer to it,
 * so results arrive through the Observer's callbacks rather than as return values. The generic
 * execute methods take a URL plus form fields, files or a JSON string, and send them through
 * WisdomClient.getInstance(). They then read the raw ResponseBody as text and let Gson turn it
 * into the caller's Type. The named methods call the matching WisdomClient method and pass each
 * item through unchanged. Every path ends in toSubscribe, which starts the request on the IO
 * scheduler and delivers callbacks on the Android main thread.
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

/**
 * Holds no state: every method is static, and each call builds a fresh request and a fresh
 * subscription.
 */
public class HttpRequest {
    /**
     * Form variant: sends params through WisdomClient.execute with two headers and parses the
     * reply into type. A null params map is replaced by an empty one, so the client always
     * receives a map.
     */
    public static <T> void execute(final Observer<T> observer, String url, Map<String, String> params, final Type type) {
        Map<String, String> mParams = params;
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        Map<String, String> headParams = new HashMap<>();
        // Header values are fixed when the request is built, so a later change to
        // MyApplication.deviceId does not affect a request already in flight.
        headParams.put("sign", "sign");
        headParams.put("did", MyApplication.deviceId);

        // The map step turns the ResponseBody into T; it sits before observeOn in toSubscribe, so
        // only the parsed result is handed to the main thread.
        toSubscribe(WisdomClient.getInstance().execute(url, headParams, mParams).
                map(new Function<ResponseBody, T>() {

                    @Override
                    public T apply(ResponseBody response) {
                        T t = null;
                        String str = null;
                        try {
                            // string() reads the whole body into one String in memory; if reading
                            // fails, the IOException is only printed and t stays null.
                            str = response.string();
                            Gson gson = new Gson();
                            // The type argument, not T, decides what Gson builds, so a generic
                            // result such as a list of beans needs a Type that carries its type
                            // arguments.
                            t = gson.fromJson(str, type);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return t;
                    }

                }), observer);

    }

    /**
     * Multipart variant: fields and files go into one form body built by getRequestBodyFile and
     * posted via executeMult. Unlike the form variant, no headers are added here.
     */
    public static <T> void execute(final Observer<T> observer, String url, Map<String, String> params, File[] files, final Type type) {
        Map<String, String> mParams = params;
        if (mParams == null) {
            mParams = new HashMap<>();
        }

        Map<String, String> headParams = new HashMap<>();

        Map<String, File> fileParams = new HashMap<>();
        // A null or empty array gives a body with text fields only.
        if (files != null && files.length > 0) {
            for (File f : files) {
                // Files are keyed by getName(), so two files with the same name in different
                // folders (a/x.jpg and b/x.jpg) leave only the later one in the body.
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
                                    // Parsing follows the same steps as the form variant: the
                                    // whole body is read as text, then Gson converts it with type.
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
     * Posts json as the raw request body instead of form fields, reusing executeMult. The only
     * header declares JSON, so no did header is sent on this path.
     */
    public static <T> void execute2(final Observer<T> observer, String url, String json, final Type type) {

        Map<String, String> headParams = new HashMap<>();
        headParams.put("Content-Type", "application/json; charset=utf-8");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The charset in mediaType makes OkHttp encode the json string as UTF-8 bytes, matching
        // the declared Content-Type header.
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
     * subscribeOn makes the subscription, and so the request, start on an IO thread. observeOn
     * moves onNext, onError and onComplete to the main thread, so observers may touch views and
     * show toasts. unsubscribeOn keeps disposal of the upstream off the main thread.
     */
    private static <T> void toSubscribe(Observable<T> o, Observer<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }


    /**
     * Builds a multipart/form-data body. Each params entry becomes a text part named by its key,
     * and each file becomes a part under the shared field name fileName, with the file's own name
     * as filename. Example: params {uid=7} and files {a.jpg} give two parts, uid with value 7 and
     * fileName with filename a.jpg.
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
            // The part's content comes from the file on disk when OkHttp writes the body. Every
            // file gets the same generic multipart/form-data content type rather than one chosen
            // per file.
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
     * Passes each item through unchanged. flatMap with this function re-emits the same value, so
     * the observer receives exactly the bean WisdomClient produced, with no inspection of it.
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
     * Each named endpoint follows one pattern: call the matching WisdomClient method, flatMap
     * through HttpResultFunc2, and subscribe observer via toSubscribe. The Observer's type
     * argument names the bean that call yields.
     */
    public static void login(Observer<LoginBean> observer, String phone, String password,String registrationId,String appType) {
        toSubscribe(WisdomClient.getInstance().login(phone, password,registrationId,appType)
                .flatMap(new HttpResultFunc2()), observer);
    }

    public static void register(Observer<BaseRespT> observer, String phone, String vcode, String pwd) {
        toSubscribe(WisdomClient.getInstance().register(phone, vcode, pwd)
                .flatMap(new HttpResultFunc2()), observer);
    }

    public static void backpwd(Observer<BaseRespT> observer, String phone, String vcode, String newPassword, String confirmPassword) {
        toSubscribe(WisdomClient.getInstance().backpwd(phone, vcode, newPassword, confirmPassword)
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


    public static void registerAll(Observer<BaseRespT> observer,String id,String name,String sex,String height,String weight,String waistline,String province
    ,String city,String district){
        toSubscribe(WisdomClient.getInstance().registerAll(id,name,sex,height,weight,waistline,province,city,district)
                .flatMap(new HttpResultFunc2()), observer);
    }
    public static void getProvince(Observer<CityProvinceBean> observer,String token){
        toSubscribe(WisdomClient.getInstance().getCityList(token).flatMap(new HttpResultFunc2()),observer);
    }

    public static void getTotalValue(Observer<MainInfoBean> observer, String customerId, String type) {
        toSubscribe( WisdomClient.getInstance().getTotalValue(customerId, type).flatMap(new HttpResultFunc2()), observer);
    }

    /**
     * pageNo travels as a String, so callers format page numbers themselves before calling.
     */
    public static void getLiLiaoProject(Observer<LiLiaoProjectBean> observer, String token, String pageNo, String name) {
        toSubscribe( WisdomClient.getInstance().getLiLiaoProject(token, pageNo, name).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getYuYueLiLiao(Observer<MyYuYueBean> observer, String customerId, String token, String pageNo, String physicalName) {
        toSubscribe( WisdomClient.getInstance().getYuYueLiLiao(customerId, token, pageNo, physicalName).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getYuYueTime(Observer<YuYueTimeBean> observer, String token, String pid, String todate) {
        toSubscribe( WisdomClient.getInstance().getTimeList(token, pid, todate).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getMenDianList(Observer<SelectMenDianBean> observer, String id, String orgName, String token) {
        toSubscribe( WisdomClient.getInstance().getMenDianList(id, orgName, token).flatMap(new HttpResultFunc2()), observer);
    }

    public static void addLiLiaoYuYue(Observer<BaseRespT> observer, String customerId, String physicalId, String startTime,String appointmentDate, String token) {
        toSubscribe( WisdomClient.getInstance().addLiLiaoYuYue(customerId, physicalId, startTime, appointmentDate, token).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getMyFamilyList(Observer<MyFamilyBean> observer, String token, String name) {
        toSubscribe(   WisdomClient.getInstance().getMyfamilyList(token, name).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getPayShiPinList(Observer<PayShiPinBean> observer, String feeId, String token) {
        toSubscribe(WisdomClient.getInstance().getPayShiPin(feeId, token).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getPayInfo(Observer<OrderBean> observer, String orderLogString, String token) {
        toSubscribe(  WisdomClient.getInstance().getPayInfo(orderLogString, token).flatMap(new HttpResultFunc2()), observer);
    }

    public static void isPayInfo(Observer<OrderBean> observer, String doctorId, String token) {
        toSubscribe(  WisdomClient.getInstance().isPayInfo(doctorId, token).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getPayStatus(Observer<PayResultBean> observer, String out_trade_no, String token) {
        toSubscribe(  WisdomClient.getInstance().getPayStatus(out_trade_no, token).flatMap(new HttpResultFunc2()), observer);
    }

    /**
     * The wildcard observer type lets any Observer of a BaseRespT subtype receive this call's
     * result.
     */
    public static void savePayInfo(Observer<? extends BaseRespT> observer, String inquisitionType, String inqHandleObject, String orderId,String doctorId, String token) {
        toSubscribe(  WisdomClient.getInstance().savePay(inquisitionType, inqHandleObject, orderId, doctorId, token).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getPersonalList(Observer<PayPersonalBean> observer, String feeId, String token) {
        toSubscribe(  WisdomClient.getInstance().getPayPersonal(feeId, token).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getFamilyList(Observer<PayFamilyBean> observer, String feeId, String token) {
        toSubscribe( WisdomClient.getInstance().getPayFamily(feeId, token).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getLiLiaoDetail(Observer<LiLiaoItemDetailBean> observer, String id, String token) {
        toSubscribe(  WisdomClient.getInstance().getLiLiaoDetail(id, token).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getFamilyDoctor(Observer<SignPersonalBean> observer, String token, String pageNo) {
        toSubscribe(  WisdomClient.getInstance().getFamilySign(token, pageNo).flatMap(new HttpResultFunc2()), observer);
    }

    public static void getPutJson(Observer<BaseRespT> observer, String jsonString, String token) {
        toSubscribe(  WisdomClient.getInstance().putJson(jsonString, token).flatMap(new HttpResultFunc2()), observer);
    }

    /**
     * page and pageSize are forwarded as given, as strings, to WisdomClient.getNews, and the reply
     * arrives as a HealthNewsBean.
     */
    public static void getNews(Observer<HealthNewsBean> observer, String customerId, String page, String pageSize) {
        toSubscribe(  WisdomClient.getInstance().getNews(customerId, page, pageSize).flatMap(new HttpResultFunc2()), observer);
    }
}
