/*
 * Base observer for requests that show no progress dialog. onError turns socket timeouts,
 * connection failures and HTTP error statuses into short toasts, and it ignores every other error
 * silently. onSubscribe only logs, and onNext and onComplete do nothing. Subclasses override
 * onNext to use a result, and they must call super.onError to keep the toasts.
 */
package com.fenvaro.jkd.retrofit;

import android.content.Context;

import com.fenvaro.jkd.common.MyApplication;
import com.fenvaro.jkd.utils.LogUtils;
import com.fenvaro.jkd.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 无等待框，不取消的subscriber
 */

public class MyObserver<T> implements Observer<T> {
    private static final String TAG = "MyObserver";
    private Context mContext;


    public MyObserver(Context context) {
        this.mContext = MyApplication.getContext();

    }


    public MyObserver() {
    }


    @Override
    public void onError(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showShort("连接超时");
        } else if (e instanceof ConnectException) {
            ToastUtils.showShort("网络中断，请检查您的网络状态");
        } else if (e instanceof HttpException) {
            ToastUtils.showShort("连接失败");
        }
    }


    @Override
    public void onSubscribe(Disposable d) {
        LogUtils.e("isDisposed1111" + d.isDisposed());
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T t) {
    }
}
