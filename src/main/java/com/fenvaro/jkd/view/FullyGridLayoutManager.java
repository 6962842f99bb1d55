package com.fenvaro.jkd.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在可滚动表单中的网格：RecyclerView 为 wrap_content 时显示全部行（RecyclerView's
 * auto-measure lays out every row under an unbounded height), and the grid does not scroll by
 * itself, so the form scrolls as one.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
