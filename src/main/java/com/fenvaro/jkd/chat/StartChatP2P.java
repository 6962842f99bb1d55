/*
 * Logs the current user into the NIM service and starts video calls through AVChatP2p. Each
 * working doLogin builds a LoginInfo, sends it with AuthService.login, and records the account in
 * DemoCache from onSuccess. Failures and exceptions are only logged. The context variant takes the
 * account from the loginId preference and uses the value LUtils.getMd5Value returns for a fixed
 * string as the password. The account/password variant uses the given values. Login finishes
 * asynchronously, so DemoCache changes only after login() has returned.
 */
package com.fenvaro.jkd.chat;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.fenvaro.jkd.utils.LUtils;
import com.fenvaro.jkd.utils.LogUtils;
import com.fenvaro.jkd.utils.PrefUtils;

public class StartChatP2P {
    public static void doLogin(Context context) {
        String loginId = PrefUtils.getString(context,"loginId","");
        // The password sent is the result of LUtils.getMd5Value for a fixed string, not that
        // string itself.
        LoginInfo info = new LoginInfo(loginId, LUtils.getMd5Value("<IM_PASSWORD>"));
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        LogUtils.e("onSuccess: " + param.toString());
                        // The account is stored only after the server accepts the login, so
                        // DemoCache stays unchanged on failure.
                        DemoCache.setAccount(loginId);
                    }

                    @Override
                    public void onFailed(int code) {
                        // Only the SDK's failure code is logged; nothing retries or tells the
                        // user.
                        LogUtils.e("onFailed: " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtils.e("onException: " + exception.toString());
                    }
                };
        // login returns at once; the callback runs later with the result.
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);

    }

    public static void doLogin(String account, String password) {
        LoginInfo info = new LoginInfo(account, password);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        LogUtils.e("onSuccess: " + param.toString());
                        // Mirrors the context variant: DemoCache gets the passed account only on
                        // success.
                        DemoCache.setAccount(account);
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtils.e("onFailed: " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtils.e("onException: " + exception.toString());
                    }
                };
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);

    }

    /**
     * Forwards callRecordId as the remark argument of startAudioVideoCall.
     */
    public static void videoP2p(Context context, String account, String extraInfo, String callRecordId) {
        // 2: video call type
        AVChatP2p.startAudioVideoCall(context, account, 2, extraInfo, callRecordId);
    }

    public static void doLogin(Context context, String account) {
    }
}
