/*
 * Starts Alipay and WeChat payments through BillingService and hands the results back on the main
 * thread through mHandler. For Alipay, BillingService.aliPay runs on a new thread and the result
 * is posted to whichever listener is set at delivery time. For WeChat, the WechatPayBean fields go
 * to BillingService.wxPay and an AfterPayEvent is posted. The single instance shares one listener,
 * so a later setIPayListener call also receives results that are still pending.
 */
package com.fenvaro.jkd.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fenvaro.jkd.bean.WechatPayBean;
import com.fenvaro.jkd.bean.event.AfterPayEvent;

import org.greenrobot.eventbus.EventBus;

import billing.BillingService;

/**
 * 支付帮助类（支付宝 + 微信支付），单例。
 * 支付宝的结果在主线程交给 IPayListener；微信支付的结果用 EventBus 发 AfterPayEvent。
 */
public class PayHelper {

    private static PayHelper instance;

    private IPayListener mIPayListener;
    /**
     * Bound to the main looper, so listener calls and EventBus posts below happen on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private PayHelper() {
    }

    public static synchronized PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    /**
     * 调用方在 AliPay 之后才设置监听，所以结果送达时才读取监听。
     */
    public void setIPayListener(IPayListener listener) {
        this.mIPayListener = listener;
    }

    /**
     * 支付宝支付，orderInfo 是服务端签好名的订单串。支付要在子线程里进行。
     */
    public void AliPay(Activity activity, final String orderInfo) {
        new Thread() {
            @Override
            public void run() {
                final String resultStatus = BillingService.aliPay(orderInfo);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no listener set by then, the result is dropped.
                        if (mIPayListener == null) {
                            return;
                        }
                        // 9000 表示支付成功
                        if (BillingService.ALIPAY_SUCCESS.equals(resultStatus)) {
                            mIPayListener.onSuccess();
                        } else {
                            mIPayListener.onFail();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 微信支付，结果通过 EventBus 发 AfterPayEvent（true 为已支付）。
     */
    public void WexPay(WechatPayBean bean) {
        final int errCode = BillingService.wxPay(bean.getAppid(), bean.getPartnerid(), bean.getPrepayid(),
                bean.getPackageX(), bean.getNoncestr(), bean.getTimestamp(), bean.getSign());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only an errCode equal to BillingService.WX_OK yields true; every other code
                // posts false.
                EventBus.getDefault().post(new AfterPayEvent(errCode == BillingService.WX_OK));
            }
        });
    }

    public interface IPayListener {
        void onSuccess();

        void onFail();
    }
}
