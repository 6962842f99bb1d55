/*
 * Shows the date strings passed in the "dateRange" extra as a three-column grid and returns the
 * tapped one as "yyTime" with result code 400. initAdapter reads the list once and keeps it in
 * timeList, which the click handler indexes by adapter position. The back icon finishes without
 * setting a result.
 */
package com.fenvaro.jkd.activity.liliaoyuyue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.YyTimeAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;

import java.util.List;

public class YyTimeActivity extends BaseNoveActivity implements View.OnClickListener {
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private YyTimeAdapter mYyTimeAdapter;
    private List<String> timeList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvSave.setVisibility(View.INVISIBLE);
        tvTitle.setText("选择时间");
        initAdapter();
        iconBack.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    private void initAdapter() {
        // Same key that SelectMenDianActivity fills with arrangeDate strings; with 7 dates the
        // grid shows rows of 3, 3 and 1.
        timeList = getIntent().getStringArrayListExtra("dateRange");
        mYyTimeAdapter = new YyTimeAdapter(R.layout.item_yy_time_list, timeList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mYyTimeAdapter);
        mYyTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position maps straight into timeList because the adapter was built on that
                // same list.
                intent.putExtra("yyTime", timeList.get(position));
                setResult(400, intent);
                YyTimeActivity.this.finish();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_time_yuyue;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;

        }
    }
}
