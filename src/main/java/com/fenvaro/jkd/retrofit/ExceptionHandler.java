/*
 * Maps a request failure onto a MultipleStatusView; every branch calls showNoNetwork, so timeouts,
 * refused connections and any other throwable show the same state.
 */
package com.fenvaro.jkd.retrofit;

import android.content.Context;

import com.classic.common.MultipleStatusView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class ExceptionHandler {
    public static void show(Context context, Throwable throwable, MultipleStatusView multipleStatusView) {
        // A null view makes the call do nothing.
        if (multipleStatusView != null) {
            if (throwable instanceof SocketTimeoutException) {
                multipleStatusView.showNoNetwork();
            } else if (throwable instanceof ConnectException) {
                multipleStatusView.showNoNetwork();
            } else {
                multipleStatusView.showNoNetwork();
            }
        }
    }
}
