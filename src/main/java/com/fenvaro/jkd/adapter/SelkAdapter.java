/*
 * Base class for single-choice region lists. Subclasses supply only getName. This class keeps one
 * boolean per row, rebuilds that array in setSize or when its length no longer matches the data,
 * and colours each row in convert from it. Calling setSize after new data arrives stops an old
 * selection from carrying over.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.jkd.R;

import java.util.List;

/**
 * 选择地区（省、市、区）列表的共同部分：单选，选中的一行高亮显示。
 */
public abstract class SelkAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Used only to resolve bg_turquoise for the checked row's text.
     */
    private Context mContext;
    /**
     * 每一行是否选中；新数据到来时由 setSize 重新建立（清掉原来的选择）。
     */
    private boolean[] checked;

    public SelkAdapter(int layoutResId, @Nullable List<T> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    /**
     * 新列表到来后调用，按行数重建选中状态。
     */
    public void setSize(int size) {
        // Nothing is checked until setItemChecked runs.
        checked = new boolean[size];
        notifyDataSetChanged();
    }

    /**
     * 只选中 position 这一行。
     */
    public void setItemChecked(int position) {
        // The array is rebuilt when its length differs from the current data size, so the loop
        // below covers exactly the rows present even if setSize was skipped after the list
        // changed.
        if (checked == null || checked.length != getData().size()) {
            checked = new boolean[getData().size()];
        }
        // Every other row is cleared, so at most one row is ever checked; a position outside the
        // range, such as -1, leaves all rows unchecked.
        for (int i = 0; i < checked.length; i++) {
            checked[i] = i == position;
        }
        notifyDataSetChanged();
    }

    protected abstract String getName(T item);

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        int position = helper.getLayoutPosition();
        // A missing array, or a row beyond its length, counts as unchecked instead of throwing.
        boolean isChecked = checked != null && position >= 0 && position < checked.length && checked[position];
        helper.setText(R.id.tv_ks_name, getName(item))
                .setTextColor(R.id.tv_ks_name, isChecked ? mContext.getResources().getColor(R.color.bg_turquoise) : Color.parseColor("#333333"));
        helper.itemView.setBackgroundColor(isChecked ? Color.WHITE : Color.parseColor("#F5F5F5"));
    }
}
