/*
 * Connects the views of the pay_tu_wen layout to PayTuWenActivity's fields and routes taps on the
 * back, Alipay, WeChat and pay views to its onClick. The constructor looks up each required view
 * by id, casts it, stores it on the target and attaches click listeners. unbind later clears those
 * fields and listeners. The view references kept here exist so that unbind can detach exactly the
 * listeners it added.
 */
package com.fenvaro.jkd.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PayTuWenActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private PayTuWenActivity target;

    /**
     * These views keep references only because they carry click listeners that unbind must remove.
     */
    private View iconBackView;
    private View rlZhifubaoView;
    private View rlPayView;
    private View rlWeixinView;

    @UiThread
    public PayTuWenActivity_ViewBinding(PayTuWenActivity target) {
        // Uses the activity's whole decor view as the root to search for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayTuWenActivity_ViewBinding(final PayTuWenActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Views that need both a field and a listener are fetched once and then cast, so the same
        // instance gets the listener.
        view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onClick'");
        target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
        iconBackView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread resets
        // it, which limits duplicate onClick calls from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.iconXuanzhong1 = Utils.findRequiredViewAsType(source, R.id.icon_xuanzhong1, "field 'iconXuanzhong1'", ImageView.class);
        target.iconXuanzhong2 = Utils.findRequiredViewAsType(source, R.id.icon_xuanzhong2, "field 'iconXuanzhong2'", ImageView.class);
        target.iconXuanzhong3 = Utils.findRequiredViewAsType(source, R.id.icon_xuanzhong3, "field 'iconXuanzhong3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pay, "field 'rlPay' and method 'onClick'");
        // The pay view is cast to TextView to match the declared field type.
        target.rlPay = Utils.castView(view, R.id.rl_pay, "field 'rlPay'", TextView.class);
        rlPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.idFlowlayout1 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout1, "field 'idFlowlayout1'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao' and method 'onClick'");
        target.rlZhifubao = Utils.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'", RelativeLayout.class);
        rlZhifubaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onClick'");
        target.rlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
        rlWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlYinhangka = Utils.findRequiredViewAsType(source, R.id.rl_yinhangka, "field 'rlYinhangka'", RelativeLayout.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_pay, "field 'mTvMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayTuWenActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views after unbinding.
        target.tvTitle = null;
        target.iconBack = null;
        target.tvSave = null;
        target.iconXuanzhong1 = null;
        target.iconXuanzhong2 = null;
        target.iconXuanzhong3 = null;
        target.rlPay = null;
        target.tvName = null;
        target.price = null;
        target.idFlowlayout1 = null;
        target.rlZhifubao = null;
        target.rlWeixin = null;
        target.rlYinhangka = null;
        target.mTvMoney = null;

        // Listeners are removed because each one holds the activity through its captured target.
        iconBackView.setOnClickListener(null);
        iconBackView = null;
        rlPayView.setOnClickListener(null);
        rlPayView = null;
        rlZhifubaoView.setOnClickListener(null);
        rlZhifubaoView = null;
        rlWeixinView.setOnClickListener(null);
        rlWeixinView = null;
    }
}
