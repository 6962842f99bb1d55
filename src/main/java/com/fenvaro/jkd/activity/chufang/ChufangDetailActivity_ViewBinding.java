/*
 * Binds the five views of ChufangDetailActivity to its fields under a root view, and clears them
 * again in unbind; a second unbind throws.
 */
package com.fenvaro.jkd.activity.chufang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.view.Html5Webview;

public class ChufangDetailActivity_ViewBinding implements Unbinder {
    private ChufangDetailActivity target;

    @UiThread
    public ChufangDetailActivity_ViewBinding(ChufangDetailActivity target) {
        // The decor view is used as the root, so views anywhere in the window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChufangDetailActivity_ViewBinding(ChufangDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type.
        target.mImgCallback = Utils.findRequiredViewAsType(source, R.id.img_callback, "field 'mImgCallback'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mPwWebView = Utils.findRequiredViewAsType(source, R.id.pw_webView, "field 'mPwWebView'", Html5Webview.class);
        // mViewBottom is bound as a plain View, so no type cast is checked.
        target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ChufangDetailActivity target = this.target;
        // The target being null shows that unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgCallback = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mPwWebView = null;
        target.mViewBottom = null;
    }
}
