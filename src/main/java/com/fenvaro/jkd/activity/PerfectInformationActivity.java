/*
 * Collects a user's profile (name, sex, city, height, weight, waistline and birth date) and
 * submits it to register the account, then sends the user to NewLoginActivity. Sex comes from the
 * radio group listener, and the three measurements come from seek bars that write their progress
 * into the matching labels. The city and its province, city and area ids come from CityActivity's
 * result, and the birth date comes from a date picker. The submit click checks the required fields
 * in order and passes the label texts and stored ids to HttpRequest.registerAll, whose observer
 * chooses the success or failure path.
 */
package com.fenvaro.jkd.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.login.NewLoginActivity;
import com.fenvaro.jkd.base.BaseActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.bean.CityAreaBean;
import com.fenvaro.jkd.bean.CityCityBean;
import com.fenvaro.jkd.bean.CityProvinceBean;
import com.fenvaro.jkd.model.PerfectInformationBean;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.LUtils;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.Calendar;

public class PerfectInformationActivity extends BaseActivity {

    @BindView(R.id.img_callback)
    ImageView imgCallback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_write_name)
    EditText tvWriteName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.male_rb)
    RadioButton maleRb;
    @BindView(R.id.famale_rb)
    RadioButton famaleRb;
    @BindView(R.id.sex_rg)
    RadioGroup sexRg;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_writh_height)
    TextView tvWrithHeight;
    @BindView(R.id.sb_height)
    SeekBar sbHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_writh_weight)
    TextView tvWrithWeight;
    @BindView(R.id.sb_weight)
    SeekBar sbWeight;
    @BindView(R.id.tv_waistline)
    TextView tvWaistline;
    @BindView(R.id.tv_writh_waistline)
    TextView tvWrithWaistline;
    @BindView(R.id.sb_waistline)
    SeekBar sbWaistline;
    @BindView(R.id.tv_birth_data)
    TextView tvBirthData;
    @BindView(R.id.tv_writh_data)
    TextView tvWrithData;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_write_card)
    EditText tvWriteCard;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    // 选择城市的请求码
    private static final int SWL_CITY = 1;
    /**
     * Date the picker opens on: today, set in initView, and after that the last date the user
     * chose. mMonth is zero-based, as in Calendar and DatePicker.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * "1" for male_rb and "2" otherwise; it stays empty until the radio group reports a change,
     * and submit treats empty as no sex chosen.
     */
    private String sex = "";
    private CityCityBean.InforListBean mListCityBeans;
    private CityProvinceBean.InforListBean mListProvinceBeans;
    /**
     * Last area returned by CityActivity; its provinceId, cityId and id fill the three ids below.
     */
    private CityAreaBean.InforListBean mListAreaBean;
    /**
     * Sent with the registration; each is null until a city result that carries an area bean
     * arrives.
     */
    private String provinceId, cityId, areaId;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_perfect_information;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("完善资料");
        imgCallback.setVisibility(View.VISIBLE);
        // Each required label is built as HTML with a small red asterisk appended and passed
        // through LUtils.setHtmlText.
        tvName.setText(LUtils.setHtmlText("姓名" + "<font color='#FF0000'><small> * </small></font>"));
        tvSex.setText(LUtils.setHtmlText("姓别" + "<font color='#FF0000'><small> * </small></font>"));
        tvHeight.setText(LUtils.setHtmlText("身高（cm）" + "<font color='#FF0000'><small> * </small></font>"));
        tvWeight.setText(LUtils.setHtmlText("体重（kg）" + "<font color='#FF0000'><small> * </small></font>"));
        tvBirthData.setText(LUtils.setHtmlText("出生日期" + "<font color='#FF0000'><small> * </small></font>"));
        tvCard.setText(LUtils.setHtmlText("身份证号" + "<font color='#FF0000'><small> * </small></font>"));
        // Seeds the picker with today's date so the first dialog opens on it.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        sexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any id other than male_rb gives "2", including -1 when the group's check is
                // cleared.
                if (checkedId == R.id.male_rb) {
                    sex = "1";
                } else {
                    sex = "2";
                }
            }
        });
        sbHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows the raw progress, so a bar at 0 shows "0" and still counts as
                // filled in the submit checks.
                tvWrithHeight.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbWeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvWrithWeight.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbWaistline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvWrithWaistline.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick({R.id.img_callback, R.id.tv_writh_data, R.id.tv_submit, R.id.tv_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_writh_data:
                // Opens at mYear/mMonth/mDay; onDateSetListener stores the user's pick so the next
                // dialog starts there.
                new DatePickerDialog(this, onDateSetListener, mYear, mMonth, mDay).show();
                break;
            case R.id.tv_city:
                //选着城市的方法
                Intent intentCity = new Intent(this, CityActivity.class);
                // The chosen city comes back in onActivityResult under request code SWL_CITY.
                startActivityForResult(intentCity, SWL_CITY);
                //跳转动画
                overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
                break;
            case R.id.tv_submit:
                // Checks run in the order name, sex, city, height, weight, and the first empty one
                // shows a toast and stops the submit; waistline is not checked and is sent as
                // whatever its label holds.
                String eName = tvWriteName.getText().toString().trim();
                if (TextUtils.isEmpty(eName)) {
                    alertToast("请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(sex)) {
                    alertToast("请选择性别");
                    return;
                }

                // tvCity is written only in onActivityResult, where the three ids are set at the
                // same time.
                String cName = tvCity.getText().toString();
                if (TextUtils.isEmpty(cName)) {
                    alertToast("请选择城市");
                    return;
                }


                String mhei = tvWrithHeight.getText().toString();
                if (TextUtils.isEmpty(mhei)) {
                    alertToast("请选择身高");
                    return;
                }

                String mWeight = tvWrithWeight.getText().toString();
                if (TextUtils.isEmpty(mWeight)) {
                    alertToast("请选择体重");
                    return;
                }

                // The user id saved under "id" in preferences, or null when absent, is passed as
                // userId, and the measurements are sent as the text of their labels.
                registerAll(PrefUtils.getString(this, "id", null), eName, sex, tvWrithHeight.getText().toString(), tvWrithWeight.getText().toString(), tvWrithWaistline.getText().toString(), provinceId, cityId, areaId);
                break;
        }
    }

    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            mYear = year;
            mMonth = month;
            mDay = dayOfMonth;
            // month is zero-based, so it is shown plus one and without zero padding: month 0 and
            // day 5 print as the year followed by "-1-5".
            tvWrithData.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result Intent, for example when CityActivity closes without setting one, the
        // current city is left untouched; resultCode is not checked.
        if (data == null)
            return;
        switch (requestCode) {
            case SWL_CITY:
                mListAreaBean = (CityAreaBean.InforListBean) data.getSerializableExtra("citydm");
                // String.valueOf turns a missing extra into the text "null", but the name is only
                // shown when an area bean came back as well.
                String allName = String.valueOf(data.getSerializableExtra("allName"));

                // Without an area bean the previous ids and label are kept.
                if (mListAreaBean != null) {
                    provinceId=mListAreaBean.provinceId;
                    cityId=mListAreaBean.cityId;
                    areaId=mListAreaBean.id;
                    tvCity.setText(allName);
                }
                break;
        }
    }

    private void registerAll(String userId, String customerName, String sex, String height, String weight, String waistCm,
                             String provinceId, String cityId, String areaId) {
        // MyObserver is given this activity; onNext runs the base handling first and then branches
        // on the response's isSuccess().
        HttpRequest.registerAll(new MyObserver<BaseRespT>(this) {
            @Override
            public void onNext(BaseRespT t) {
                super.onNext(t);
                if (t.isSuccess()) {
                    alertToast("注册成功,请登录");
                    // On success the login screen is opened and finish() removes this form from
                    // the back stack.
                    startActivity(new Intent(PerfectInformationActivity.this, NewLoginActivity.class));
                    finish();
                } else {
                    alertToast("注册失败");
                }
            }
        }, userId, customerName, sex, height, weight, waistCm, provinceId, cityId, areaId);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Every failed request, whatever its code, shows the no-network message.
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String resultJson) {
        super.onHttpSuccess(requestCode, resultJson);
        // Only request code 1003 is handled here; a body that fails to parse, or parses to null,
        // ends in the catch with the JSON error toast.
        if (requestCode == 1003) {
            try {
                PerfectInformationBean bean = new Gson().fromJson(resultJson, PerfectInformationBean.class);
                if (bean.isSuccess()) {
                    alertToast("提交数据成功");
                    Intent intent = new Intent(PerfectInformationActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    alertToast("提交数据失败");
                }

            } catch (Exception e) {
                e.printStackTrace();
                alertToast(R.string.error_json);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity after
        // super.onCreate returns.
        ButterKnife.bind(this);
    }

}
