/*
 * Shows the bookable time slots of one store on one day and returns the chosen slot to the caller.
 * The store id and date arrive as the id and startTime extras. loadData requests the slots with
 * the saved token, and a successful response replaces the adapter's data. Tapping a slot whose
 * selectedFlg is 0 returns its start and end time with result code 100 and closes the screen. Any
 * other flag only shows a toast.
 */
package com.fenvaro.jkd.activity.liliaoyuyue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.YuYueTimeAdapter;
import com.fenvaro.jkd.base.BaseActivity;
import com.fenvaro.jkd.bean.YuYueTimeBean;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectYuYueTimeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private int pageNumber = 1;
    private int pageSize = 10;
    private YuYueTimeAdapter timeAdapter;
    /**
     * Replaced by the response list in loadData. The click handler indexes this same list, so it
     * must stay the list the adapter shows.
     */
    private List<YuYueTimeBean.InforListBean> timeList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_time_yuyue;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {

        tvSave.setVisibility(View.INVISIBLE);
        tvTitle.setText("选择时间");
        // The adapter is created before loadData fills timeList, so it starts without data and is
        // filled when the response arrives.
        initAdapter();
        loadData();
    }


    private void initAdapter() {
        timeAdapter = new YuYueTimeAdapter(R.layout.item_project_time, timeList, this);
        // Three slots per row, so seven slots take three rows and the last row holds one.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a selectedFlg of 0 counts as free. Under code 100, the caller fills its
                // start and end time fields from these two extras.
                if (timeList.get(position).getSelectedFlg().equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra("startTime", timeList.get(position).getAppointmentStartTime());
                    intent.putExtra("endTime", timeList.get(position).getAppointmentEndTime());
                    setResult(100, intent);
                    finish();
                } else {
                    Toast.makeText(ProjectYuYueTimeActivity.this, "该时刻不可预约！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void loadData() {
        String token = PrefUtils.getString(this, "token", null);
        String mendianID = getIntent().getStringExtra("id");//门店id
        String date = getIntent().getStringExtra("startTime");//日期
        timeList = new ArrayList<>();
        HttpRequest.getYuYueTime(new MyObserver<YuYueTimeBean>(this) {
            @Override
            public void onNext(YuYueTimeBean timeBean) {
                super.onNext(timeBean);
                //成功时
                if (timeBean.isSuccess()) {
                    // If the server sends a null list, the adapter keeps its earlier data.
                    timeList = timeBean.getInforList();
                    if (timeList != null) {
                        timeAdapter.setNewData(timeList);
                    }
                }
            }
        }, token, mendianID, date);
    }

    @Override
    protected void initListener() {
        iconBack.setOnClickListener(this);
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
