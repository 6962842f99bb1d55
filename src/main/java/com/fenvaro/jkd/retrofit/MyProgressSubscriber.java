/*
 * Observer that shows a progress dialog while a request runs, hides it when the stream ends, and
 * turns common network failures into short toasts. A ProgressDialogHandler created in the
 * constructor drives the dialog through messages: onSubscribe posts a show message, and onComplete
 * or onError post a dismiss. onNext is empty, so using results needs an override.
 */
package com.fenvaro.jkd.retrofit;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.fenvaro.jkd.common.MyApplication;
import com.fenvaro.jkd.utils.LogUtils;
import com.fenvaro.jkd.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 此Subscriber有进度条框
 * 和 {@link MyObserver} 基本一样
 */

public class MyProgressSubscriber<T> implements Observer<T>, ProgressCancelListener {
    private static final String TAG = "MyProgressSubscriber";
    private Context mContext = MyApplication.getContext();
    private ProgressDialogHandler mProgressDialogHandler;
    Disposable d;
    private String content;


    /**
     * content stays null with this constructor, so onSubscribe opens the dialog with an empty
     * message.
     */
    public MyProgressSubscriber(Context context) {
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    public MyProgressSubscriber(Context context, String content) {
        this.content = content;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    private void showProgressDialog(String content) {
        if (mProgressDialogHandler != null) {
            // Going through the handler's message queue lets show and dismiss run on the handler's
            // own thread, whichever thread calls them.
            Message message = mProgressDialogHandler.obtainMessage();
            message.what = ProgressDialogHandler.SHOW_PROGRESS_DIALOG;
            message.obj = content;
            message.sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Clearing the handler makes dismissal one-shot: later dismiss or show calls post
            // nothing.
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only timeouts, refused connections and HTTP error statuses get a toast. Any other
        // throwable, such as a parse failure, just closes the dialog.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showShort("连接超时");
        } else if (e instanceof ConnectException) {
            ToastUtils.showShort("网络中断，请检查您的网络状态");
        } else if (e instanceof HttpException) {
            ToastUtils.showShort("连接失败");
        }
        dismissProgressDialog();
    }

    @Override
    public void onCancelProgress() {

    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
        LogUtils.e("isDisposed2222" + d.isDisposed());
        if (!TextUtils.isEmpty(content)) {
            showProgressDialog(content);
        } else {
            showProgressDialog("");
        }
    }

    @Override
    public void onNext(T t) {

    }
}
