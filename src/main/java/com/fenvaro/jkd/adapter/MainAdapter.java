/*
 * List adapter for the left column of a two-column picker. Each row shows an item's getKxmc text,
 * and the row at selectItem is drawn white with the highlight colour while the others are grey.
 * setSelectItem only stores the position; rows pick up the new highlight when the list is next
 * redrawn, for example after notifyDataSetChanged.
 */
package com.fenvaro.jkd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.Bean;

import java.util.List;

/**
 * 科室筛选弹窗的左列：一级科系，选中的一行白底、文字高亮，其余灰底。
 */
public class MainAdapter extends BaseAdapter {

    private Context context;
    private List<Bean.InforListBean> list;
    /**
     * Starts at the first row, so the first entry is highlighted before any tap.
     */
    private int selectItem = 0;

    public MainAdapter(Context context, List<Bean.InforListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectItem(int position) {
        this.selectItem = position;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so both branches below set the background and text colour. Setting
        // only one of them would leave a previous row's colours behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_classify, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_classify_name);
        tvName.setText(list.get(position).getKxmc());
        if (position == selectItem) {
            convertView.setBackgroundColor(Color.WHITE);
            tvName.setTextColor(context.getResources().getColor(R.color.bg_turquoise));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
            tvName.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }
}
