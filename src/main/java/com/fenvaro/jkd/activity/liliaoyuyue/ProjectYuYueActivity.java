/*
 * Books a physiotherapy project for a user. The project name arrives by intent, and the user then
 * picks a store, a family member, a date and a time slot on separate screens. Each screen is
 * started with request code 0 and answers with its own result code, which onActivityResult
 * dispatches on. Chosen ids live in fields, and chosen texts live in the form's TextViews, which
 * onClick reads back on submit. A date needs a store and a slot needs a date. Choosing a new store
 * or date clears what depended on the old one.
 */
package com.fenvaro.jkd.activity.liliaoyuyue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.CustomDatePicker;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.StringUtil;
import com.fenvaro.jkd.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 理疗项目预约
 */
public class ProjectYuYueActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    RelativeLayout llName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_medition)
    TextView tvMedition;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_yuyue)
    LinearLayout llYuyue;
    @BindView(R.id.tv_liliao_name)
    TextView tvLiliaoName;
    @BindView(R.id.tv_meditication)
    TextView tvMeditication;
    @BindView(R.id.ll_medication)
    RelativeLayout llMedication;
    @BindView(R.id.img_callback)
    ImageView imgCallback;
    /**
     * Rebuilt by initDatePicker each time a store is chosen. Its callback writes only the date
     * part into tvTime.
     */
    private CustomDatePicker customDatePicker;
    /**
     * Store id taken from the result with code 300. It stays empty until then, which blocks both
     * date selection and submission.
     */
    private String mendianId;
    /**
     * Bookable dates of the chosen store, passed on to YyTimeActivity. If it is null or empty, the
     * date row shows a toast instead.
     */
    private ArrayList<String> mDateRange;
    /**
     * Family member id taken from the result with code 200. It is required for submission.
     */
    private String customId;
    /**
     * Project id from the launching intent's id extra, forwarded to the store picker.
     */
    private String projectId;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_project_yuyue;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvSave.setVisibility(View.INVISIBLE);
        tvTitle.setText("项目预约");
        String projectName = getIntent().getStringExtra("projectName");
        // Kept in a field because the store picker needs it later, while the project name is only
        // displayed.
        projectId = getIntent().getStringExtra("id");
        tvMedition.setText(projectName);

    }

    @Override
    protected void initListener() {
        iconBack.setOnClickListener(this);
        llMedication.setOnClickListener(this);
        llName.setOnClickListener(this);
        rlTime.setOnClickListener(this);
        rlStartTime.setOnClickListener(this);
        llYuyue.setOnClickListener(this);
    }

    /**
     * startTime and endTime bound the range the picker offers. onActivityResult builds them by
     * appending a clock time to the store's start and end dates, so a date S becomes S 10:28.
     */
    private void initDatePicker(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String now = sdf.format(new Date());

        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker reports a date and a time separated by a space. Only the part before
                // the first space is kept, so S 10:28 becomes S.
                tvTime.setText(time.split(" ")[0]);
            }
        }, startTime, endTime);
        /**
         * 以上参数用于设置可以选择时间的最小时间和最大时间
         */
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            // The store choice comes back with result code 300, and it resets the date and times.
            case R.id.ll_medication:
                Intent menDianIntent = new Intent(this, SelectMenDianActivity.class);
                menDianIntent.putExtra("id", projectId);
                startActivityForResult(menDianIntent, 0);
                break;
            // The answer from the family picker is read under result code 200 in onActivityResult.
            case R.id.ll_name:
                Intent intent = new Intent(this, SelectFamilyActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_time:
                // Choosing a date needs a store first, and that store must have at least one
                // bookable date. The date screen answers with result code 400.
                if (!TextUtils.isEmpty(mendianId)) {
                    if (mDateRange != null && mDateRange.size() > 0) {
                        Intent dateIntent = new Intent(this, YyTimeActivity.class);
                        dateIntent.putExtra("dateRange", mDateRange);
                        startActivityForResult(dateIntent, 0);
                    } else {
                        ToastUtils.showShort("当前门店无可预约日期");
                    }
                } else {
                    ToastUtils.showShort("请先选择门店");
                }
                break;
            case R.id.rl_start_time:
                // Without a date there is no day to list slots for, so the slot screen is not
                // opened.
                if (tvTime.getText().toString().equals("") || tvTime.getText().toString() == null) {
                    Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent timeIntent = new Intent(this, ProjectYuYueTimeActivity.class);
                // ProjectYuYueTimeActivity reads these two extras as the day and the store whose
                // slots it loads. It answers with result code 100.
                timeIntent.putExtra("startTime", tvTime.getText().toString());
                timeIntent.putExtra("id", mendianId);
                startActivityForResult(timeIntent, 0);
                break;
            case R.id.ll_yuyue:
                String yyTime = tvTime.getText().toString();//预约时间
                String yyStartTime = tvStartTime.getText().toString();//预约开始时间
                // Read from preferences with null as the default, and sent with the request as is.
                String token = PrefUtils.getString(this, "token", null);
                // Checks run in the order store, family member, date, start time. The first
                // missing one shows its toast and stops the submission.
                if (StringUtil.isEmpty(mendianId)) {
                    ToastUtils.showShort("请选择门店");
                    return;
                }
                if (StringUtil.isEmpty(customId)) {
                    ToastUtils.showShort("请选择家人");
                    return;
                }
                if (StringUtil.isEmpty(yyTime)) {
                    ToastUtils.showShort("请选择预约日期");
                    return;
                }
                if (StringUtil.isEmpty(yyStartTime)) {
                    ToastUtils.showShort("请选择开始时间");
                    return;
                }

                // Arguments are in the order customId, store id, start time, date, token. The
                // screen closes only when the response reports success. Otherwise the form stays
                // filled.
                HttpRequest.addLiLiaoYuYue(new MyProgressSubscriber<BaseRespT>(this, "正在预约") {
                    @Override
                    public void onNext(BaseRespT bean) {
                        super.onNext(bean);
                        //成功时
                        if (bean.isSuccess()) {
                            Toast.makeText(ProjectYuYueActivity.this, "预约成功", Toast.LENGTH_SHORT).show();
                            ProjectYuYueActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }, customId, mendianId, yyStartTime, yyTime, token);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every picker is started with request code 0, so only the result code tells which screen
        // answered. A code not listed here changes nothing.
        if (resultCode == 100) {
            tvStartTime.setText(data.getExtras().getString("startTime"));
            tvEndTime.setText(data.getExtras().getString("endTime"));
        }
        if (resultCode == 200) {
            tvName.setText(data.getExtras().getString("name"));
            customId = data.getExtras().getString("customId");
        }
        if (resultCode == 300) {
            tvMeditication.setText(data.getExtras().getString("mendianName"));
            tvLiliaoName.setText(data.getExtras().getString("liliaoshi"));
            String startTime = data.getExtras().getString("sTime");
            String endTime = data.getExtras().getString("eTime");
            mendianId = data.getExtras().getString("mendianId");
            mDateRange = data.getStringArrayListExtra("dateRange");
            // A new store has its own dates and slots, so earlier date and time choices are
            // cleared before the picker's range is reset.
            tvTime.setText("");
            tvStartTime.setText("");
            tvEndTime.setText("");
            initDatePicker(startTime + " 10:28", endTime + " 12:28");
        }
        if (resultCode == 400) {
            String yyTime = data.getStringExtra("yyTime");
            // An empty yyTime leaves the current date unchanged. Another date clears the times
            // chosen for the old one.
            if (!TextUtils.isEmpty(yyTime) && !yyTime.equals(tvTime.getText().toString())) {
                tvTime.setText(yyTime);
                tvStartTime.setText("");
                tvEndTime.setText("");
            }
        }

    }
}
