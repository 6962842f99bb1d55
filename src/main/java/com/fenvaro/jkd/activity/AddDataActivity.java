/*
 * Lets the user enter one health measurement and post it to the server. The intent's "flag" extra
 * ("xueya", "xuetang" or "xuezhi") picks three things: which of the three input groups is shown,
 * which label the shared date picker writes into, and which add method the save button runs.
 * onClick is only reached through listeners set in initData, after flag and the picker exist. Each
 * add method checks its required fields and builds a string map of form values plus the stored
 * token and customer id. It sends that map through HttpRequest, and a successful response closes
 * the screen.
 */
package com.fenvaro.jkd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.longsh.optionframelibrary.OptionBottomDialog;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.common.AppConfig;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.CustomDatePicker;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddDataActivity extends BaseNoveActivity implements View.OnClickListener {

    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_measure_time_pressure)
    TextView tvMeasureTimePressure;
    /**
     * Containers for the three input groups. initData shows the one matching flag and hides the
     * other two; with an empty or unrecognised flag their layout visibility is left as it is.
     */
    @BindView(R.id.blood_pressure)
    View BloodPressure;
    @BindView(R.id.blood_sugar)
    View BloodSugar;
    @BindView(R.id.blood_fat)
    View BloodFat;
    @BindView(R.id.et_systolic_pressure)
    EditText etSystolicPressure;
    @BindView(R.id.et_diastolic_pressure)
    EditText et_diastolic_pressure;
    @BindView(R.id.et_mean_pressure)
    EditText et_mean_pressure;
    @BindView(R.id.et_pulse_rate)
    EditText et_pulse_rate;
    @BindView(R.id.et_blood_sugar)
    EditText et_blood_sugar;
    @BindView(R.id.sugar_type)
    TextView sugarType;
    @BindView(R.id.tv_measure_time_sugar)
    TextView tvMeasureTimeSugar;
    @BindView(R.id.tv_measure_time_fat)
    TextView tvMeasureTimeFat;
    @BindView(R.id.et_triglyceride)
    EditText et_triglyceride;
    @BindView(R.id.et_cholesterol)
    EditText et_cholesterol;
    @BindView(R.id.et_high_density_lipoprotein)
    EditText et_high_density_lipoprotein;
    @BindView(R.id.et_low_density_lipoprotein)
    EditText et_low_density_lipoprotein;


    /**
     * Input type chosen by the launcher. It is written once in initData and read later by the
     * picker callback and the save branch, so an unknown value makes both do nothing.
     */
    private String flag;
    /**
     * One picker is shared by all three measure-time labels. It does not know which label opened
     * it, so its result handler routes by flag instead of by the clicked view.
     */
    private CustomDatePicker customDatePicker;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        tvTitle.setText("数据添加");
        // A missing extra gives null; the equals calls below put the constant first, so null
        // simply matches no branch.
        flag = getIntent().getStringExtra("flag");
        if (!TextUtils.isEmpty(flag)) {
            if ("xueya".equals(flag)) {
                BloodPressure.setVisibility(View.VISIBLE);
                BloodFat.setVisibility(View.GONE);
                BloodSugar.setVisibility(View.GONE);
            } else if ("xuetang".equals(flag)) {
                BloodPressure.setVisibility(View.GONE);
                BloodFat.setVisibility(View.GONE);
                BloodSugar.setVisibility(View.VISIBLE);
            } else if ("xuezhi".equals(flag)) {
                BloodPressure.setVisibility(View.GONE);
                BloodFat.setVisibility(View.VISIBLE);
                BloodSugar.setVisibility(View.GONE);
            }
        }
        // Every clickable control routes to onClick, including the labels of hidden groups; only
        // flag decides what save and the picker act on.
        iconBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        sugarType.setOnClickListener(this);
        tvMeasureTimePressure.setOnClickListener(this);
        tvMeasureTimeSugar.setOnClickListener(this);
        tvMeasureTimeFat.setOnClickListener(this);
        // Built last, after flag is set; until this runs customDatePicker is null, and the picker
        // cases in onClick depend on it.
        initDatePicker();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_data;
    }

    private void initDatePicker() {
        // The picker's end limit is the current time, taken once here in the same yyyy-MM-dd HH:mm
        // pattern as the start limit passed below.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // The chosen time string goes into the label of the group selected by flag. For example,
        // with flag "xuetang" it lands in tvMeasureTimeSugar, which addBloodSugar later checks for
        // emptiness.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if ("xueya".equals(flag)) {
                    tvMeasureTimePressure.setText(time);
                } else if ("xuetang".equals(flag)) {
                    tvMeasureTimeSugar.setText(time);
                } else if ("xuezhi".equals(flag)) {
                    tvMeasureTimeFat.setText(time);
                }
            }
        }, "1900-01-01 00:00", now);
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Save dispatches on flag, not on which group is visible; with no matching flag
            // nothing is sent.
            case R.id.tv_save:
                if ("xueya".equals(flag)) {
                    addBloodPressure();
                } else if ("xuetang".equals(flag)) {
                    addBloodSugar();
                } else if ("xuezhi".equals(flag)) {
                    addBloodFat();
                }
                break;
            // Each measure-time case opens the same picker preset to the current minute. The three
            // cases differ only in which view was tapped, and the handler picks the target label
            // by flag.
            case R.id.tv_measure_time_pressure:
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
                customDatePicker.show(now);
                break;
            case R.id.tv_measure_time_sugar:
                String now1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
                customDatePicker.show(now1);
                break;
            case R.id.tv_measure_time_fat:
                String now2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
                customDatePicker.show(now2);
                break;
            // Opens the meal-timing choice whose text addBloodSugar later maps to isEat.
            case R.id.sugar_type:
                select("0");
                break;
            case R.id.icon_back:
                finish();
                break;
        }
    }

    /**
     * Builds the option list for the given operation code; only "0" is handled, with the two
     * meal-timing labels, and any other code builds nothing.
     */
    private void select(String operate) {
        List<String> stringList = new ArrayList<>();
        List<Integer> iconResId = new ArrayList<>();
        if (operate.equals("0")) {
            stringList.add("餐前");
            stringList.add("餐后");
            OptionBottomDialog optionBottomDialog = new OptionBottomDialog(AddDataActivity.this, stringList);
            optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The picked label is stored in sugarType itself, so addBloodSugar reads the
                    // choice back from the view. position indexes stringList, so 0 gives 餐前 and 1
                    // gives 餐后.
                    optionBottomDialog.dismiss();
                    sugarType.setText(stringList.get(position));
                }
            });
        }
    }

    /**
     * 添加血压数据
     */
    private void addBloodPressure() {
        Map<String, String> map = new HashMap<String, String>();
        // Required checks run in the order time, systolic, diastolic and stop at the first empty
        // one with a toast, sending nothing. Values are trimmed but never parsed, so any non-empty
        // text is sent as typed.
        if (TextUtils.isEmpty(tvMeasureTimePressure.getText().toString().trim())) {
            ToastUtils.showShort("请选择测量时间");
            return;
        }
        if (TextUtils.isEmpty(etSystolicPressure.getText().toString().trim())) {
            ToastUtils.showShort("请填写收缩压");
            return;
        }
        if (TextUtils.isEmpty(et_diastolic_pressure.getText().toString().trim())) {
            ToastUtils.showShort("请填写舒张压");
            return;
        }
        // The token comes from preferences with an empty-string default, and the customer id comes
        // from AppConfig; both go with every add request.
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        map.put("customerId", AppConfig.getCustomerId());
        map.put("fDatetimeCurrent", tvMeasureTimePressure.getText().toString().trim());
        map.put("fSystolic", etSystolicPressure.getText().toString().trim());
        map.put("fDiastolic", et_diastolic_pressure.getText().toString().trim());
        // Mean pressure and pulse are optional. Their keys are added only when the field is
        // non-empty, so the server receives no key rather than an empty value.
        if (!TextUtils.isEmpty(et_mean_pressure.getText().toString().trim())) {
            map.put("averageBlood", et_mean_pressure.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_pulse_rate.getText().toString().trim())) {
            map.put("fHeartrate", et_pulse_rate.getText().toString().trim());
        }
        // Fixed source markers sent as string literals; of the three add requests only this one
        // includes dataType.
        map.put("dataType", "1");
        map.put("sysSource", "1");
        map.put("dataSource", "1");
        // The subscriber gets this activity and a loading text. In onNext the server's message is
        // shown first every time. Only when isSuccess is true does a second toast appear and the
        // activity finish, so an unsuccessful response leaves the form filled for another try.
        HttpRequest.execute(new MyProgressSubscriber<BaseRespT>(this, "添加中") {
            @Override
            public void onNext(BaseRespT resp) {
                super.onNext(resp);
                ToastUtils.showShort(resp.getRespMsg());
                if (resp.isSuccess()) {
                    ToastUtils.showLong("添加成功");
                    AddDataActivity.this.finish();
                }
            }

        }, ApiUrl.ADD_BLOODPRESSURE, map, new TypeToken<BaseRespT>() {
        }.getType());
    }

    /**
     * 添加血糖数据
     */
    private void addBloodSugar() {
        Map<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(tvMeasureTimeSugar.getText().toString().trim())) {
            ToastUtils.showShort("请选择测量时间");
            return;
        }
        if (TextUtils.isEmpty(et_blood_sugar.getText().toString().trim())) {
            ToastUtils.showShort("请填写血糖值");
            return;
        }
        if (TextUtils.isEmpty(sugarType.getText().toString().trim())) {
            ToastUtils.showShort("请选择类型");
            return;
        }
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        map.put("customerId", AppConfig.getCustomerId());
        map.put("fDatetimeCurrent", tvMeasureTimeSugar.getText().toString().trim());
        map.put("fGlucose", et_blood_sugar.getText().toString().trim());
        // Any non-empty label passed the check above. Here 餐前 becomes "0" and 餐后 becomes "1", and
        // any other text adds no isEat key.
        if ("餐前".equals(sugarType.getText().toString().trim())) {
            map.put("isEat", "0");
        } else if ("餐后".equals(sugarType.getText().toString().trim())) {
            map.put("isEat", "1");
        }
        map.put("sysSource", "1");
        map.put("dataSource", "1");
        HttpRequest.execute(new MyProgressSubscriber<BaseRespT>(this, "添加中") {
            @Override
            public void onNext(BaseRespT resp) {
                super.onNext(resp);
                ToastUtils.showShort(resp.getRespMsg());
                if (resp.isSuccess()) {
                    ToastUtils.showLong("添加成功");
                    AddDataActivity.this.finish();
                }
            }

        }, ApiUrl.ADD_BLOODSUGAR, map, new TypeToken<BaseRespT>() {
        }.getType());
    }

    /**
     * 添加血脂数据
     */
    private void addBloodFat() {
        Map<String, String> map = new HashMap<String, String>();
        // Only the measure time is required. All four lipid values are optional and each key is
        // added only when its field is non-empty, so a request carrying just the time and ids can
        // be sent.
        if (TextUtils.isEmpty(tvMeasureTimeFat.getText().toString().trim())) {
            ToastUtils.showShort("请选择测量时间");
            return;
        }
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        map.put("customerId", AppConfig.getCustomerId());
        map.put("fDatetimeCurrent", tvMeasureTimeFat.getText().toString().trim());
        // Field-to-key pairing: et_cholesterol goes to tc, et_triglyceride to tg, and the two
        // lipoprotein fields to hdl and ldl.
        if (!TextUtils.isEmpty(et_cholesterol.getText().toString().trim())) {
            map.put("tc", et_cholesterol.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_triglyceride.getText().toString().trim())) {
            map.put("tg", et_triglyceride.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_high_density_lipoprotein.getText().toString().trim())) {
            map.put("hdl", et_high_density_lipoprotein.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_low_density_lipoprotein.getText().toString().trim())) {
            map.put("ldl", et_low_density_lipoprotein.getText().toString().trim());
        }
        map.put("sysSource", "1");
        map.put("dataSource", "1");
        // Same response handling as the other two add methods, posted to ADD_BLOODFAT.
        HttpRequest.execute(new MyProgressSubscriber<BaseRespT>(this, "添加中") {
            @Override
            public void onNext(BaseRespT resp) {
                super.onNext(resp);
                ToastUtils.showShort(resp.getRespMsg());
                if (resp.isSuccess()) {
                    ToastUtils.showLong("添加成功");
                    AddDataActivity.this.finish();
                }
            }

        }, ApiUrl.ADD_BLOODFAT, map, new TypeToken<BaseRespT>() {
        }.getType());
    }
}
