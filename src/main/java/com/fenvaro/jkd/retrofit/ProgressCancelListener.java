/*
 * Callback for reacting when a progress dialog is cancelled.
 */
package com.fenvaro.jkd.retrofit;

/**
 * 监听进度条取消
 */
public interface ProgressCancelListener {

    void onCancelProgress();

}
