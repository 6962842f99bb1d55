package com.fenvaro.jkd.common;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

public class MyApplication extends Application {
    private static MyApplication instance;
    public static Context mContext;
    /** 设备标识，每个请求的 "did" 请求头（不能为 null）。 */
    public static String deviceId = "";
    /** 正在支付的订单号，支付前写入，供支付结果使用。 */
    public static String orderNum;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: AppConfig's static initialiser and WisdomClient read them.
        instance = this;
        mContext = getApplicationContext();
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = androidId == null ? "" : androidId;
        // Hawk stores the logged-in user (WelcomeActivity). No encryption: Conceal needs a native
        // library.
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        // 推送：WelcomeActivity 登录时发送推送设备号
        PushServiceFactory.init(this);
    }

    public static Context getContext() {
        return mContext;
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
