// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.NIMClient): the IM client. The NetEase cloud is an outside
// service not reachable here: login is answered locally (asynchronously, on the main thread): an empty account or
// token fails with code 302 (wrong account or password), anything else logs in; getStatus() tells the state.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile StatusCode status = StatusCode.UNLOGIN;

    private static final AuthService AUTH = new AuthService() {
        @Override
        public AbortableFuture<LoginInfo> login(final LoginInfo info) {
            status = StatusCode.LOGINING;
            return new AbortableFuture<LoginInfo>() {
                @Override
                public void setCallback(final RequestCallback<LoginInfo> callback) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                                status = StatusCode.PWD_ERROR;
                                if (callback != null) {
                                    callback.onFailed(302);
                                }
                                return;
                            }
                            status = StatusCode.LOGINED;
                            if (callback != null) {
                                callback.onSuccess(info);
                            }
                        }
                    });
                }
            };
        }

        @Override
        public void logout() {
            status = StatusCode.UNLOGIN;
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return (T) AUTH;
        }
        throw new IllegalArgumentException("no such NIM service: " + clazz.getName());
    }

    public static StatusCode getStatus() {
        return status;
    }
}
