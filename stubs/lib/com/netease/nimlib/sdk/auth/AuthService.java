// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.auth.AuthService): log in to / out of the IM service.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {

    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
