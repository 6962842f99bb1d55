// Stand-in for MultipleStatusView (com.classic.common.MultipleStatusView): a layout that can swap its content
// for a "no network" view.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleStatusView extends RelativeLayout {

    private TextView mNoNetworkView;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void showNoNetwork() {
        if (mNoNetworkView == null) {
            // The no-network view is always a plain TextView here; the library inflates a
            // no-network layout, which XML attributes can replace.
            mNoNetworkView = new TextView(getContext());
            mNoNetworkView.setText("网络异常，请检查网络");
            mNoNetworkView.setGravity(Gravity.CENTER);
            addView(mNoNetworkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == mNoNetworkView ? VISIBLE : GONE);
        }
    }
}
