// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.AbortableFuture): a pending SDK request (the app never aborts one).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
