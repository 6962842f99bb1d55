/*
 * Gives the list adapter library the footer layout and the view ids for its loading, failed and
 * end states, and replaces the end-of-list text with the one passed in.
 */
package com.fenvaro.jkd.view;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.fenvaro.jkd.R;

/**
 * 加载更多的底部栏，没有更多数据时显示构造时给的文字（如 "已显示所有评论"）。
 */
public class CustomLoadMoreView extends LoadMoreView {
    private final String endText;

    public CustomLoadMoreView(String endText) {
        this.endText = endText;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // The base class first shows the view for the current load state. The end text is then
        // written on every bind, over the layout's own text.
        super.convert(holder);
        holder.setText(R.id.load_more_load_end_view, endText);
    }

    @Override
    public int getLayoutId() {
        // The three ids returned below must exist in this layout.
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
