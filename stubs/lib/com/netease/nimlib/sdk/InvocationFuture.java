// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.InvocationFuture): a pending SDK request.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
