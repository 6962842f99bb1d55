// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.AbortableFuture): a pending SDK request that can be aborted.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
