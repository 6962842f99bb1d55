package com.fenvaro.jkd.common;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.LogUtils;

public class CommonUtil {

    /**
     * Posts msg to the webhook. The reply and any error are only logged, and nothing is returned to
     * the caller.
     */
    public static void uploadCrashMsg(Context context, String msg) {
        MyObserver myObserver = new MyObserver<Object>(context) {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                LogUtils.e(o.toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(e.toString());
            }
        };

        // TypeToken<Object> lets Gson parse any reply without a fixed model class.
        HttpRequest.execute2(myObserver,
                        "https://oapi.dingtalk.com/robot/send?access_token=YOUR_ACCESS_TOKEN",
                msg, new TypeToken<Object>() {
                }.getType());
    }
}
