// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.StatusCode): the login/connection state.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINING,
    LOGINED,
    PWD_ERROR
}
