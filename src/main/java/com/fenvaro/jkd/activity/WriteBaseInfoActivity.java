/*
 * Collects a person's name, sex, age, phone, region and current symptoms for one step of a sign-up
 * flow, then passes them on to IllNessHistoryActivity. initView fills the views and the sexLabe,
 * provinceCode and cityCode fields from the launching intent's extras. The sex options and the
 * region picker later overwrite those same fields. The next-step click reads them back, validates
 * them and builds the outgoing intent. The static instance field is set in initView so that
 * WriteMedicineActivity can finish this screen after a successful submission.
 */
package com.fenvaro.jkd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.longsh.optionframelibrary.OptionBottomDialog;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.utils.StringUtil;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WriteBaseInfoActivity extends BaseNoveActivity {
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_base_age)
    TextView tvBaseAge;
    @BindView(R.id.tv_base_illness)
    EditText tvBaseIllness;
    @BindView(R.id.tv_base_address)
    TextView tvBaseAddress;
    @BindView(R.id.tv_base_phone)
    EditText tvBasePhone;
    @BindView(R.id.tv_base_sex)
    TextView tvBaseSex;
    @BindView(R.id.tv_base_name)
    TextView tvBaseName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.iv_one)
    ImageView mIvOne;
    @BindView(R.id.iv_two)
    ImageView mIvTwo;
    @BindView(R.id.iv_three)
    ImageView mIvThree;
    @BindView(R.id.tv_jbxx)
    TextView mTvJbxx;
    @BindView(R.id.tv_jbs)
    TextView mTvJbs;
    @BindView(R.id.tv_yaowu)
    TextView mTvYaowu;
    @BindView(R.id.iv_jt_one)
    ImageView mIvJtOne;
    @BindView(R.id.iv_jt_two)
    ImageView mIvJtTwo;
    @BindView(R.id.iv_jt_three)
    ImageView mIvJtThree;
    @BindView(R.id.zhengzhuang)
    TextView mZhengzhuang;

    /**
     * Holds the chosen sex label; the next-step check reads this field rather than tvBaseSex, so
     * the view's text alone does not pass validation.
     */
    private String sexLabe;
    /**
     * Province code forwarded as the provinceCode extra; it starts from the province extra and is
     * replaced whenever a region is picked.
     */
    private String provinceCode;
    private String cityCode;
    /**
     * Assigned in initView; WriteMedicineActivity's success handler calls finish on it, so this
     * screen must have run initView before that flow completes.
     */
    public static WriteBaseInfoActivity instance;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("填写基本信息");
        tvSave.setVisibility(View.INVISIBLE);
        //获取填写数据
        tvBaseName.setText(getIntent().getStringExtra("name"));
        // The sex extra is stored in sexLabe only when it is non-empty; a blank extra leaves the
        // field null, and the next-step check fails until an option is chosen.
        String sex = getIntent().getStringExtra("sexLabel");
        if (!TextUtils.isEmpty(sex)) {
            tvBaseSex.setText(sex);
            sexLabe = sex;
        }
        tvBaseAge.setText(getIntent().getStringExtra("age"));
        // The phone number arrives under the key tel but is forwarded under phone.
        tvBasePhone.setText(getIntent().getStringExtra("tel"));
        String province = getIntent().getStringExtra("province");
        String extraCityCode = getIntent().getStringExtra("cityCode");
        String cityLabel = getIntent().getStringExtra("cityLabel");
        // An empty cityLabel leaves the layout's own address text in place.
        if (!TextUtils.isEmpty(cityLabel)) {
            tvBaseAddress.setText(cityLabel);
        }
        // A null extra leaves the field null; a later pick replaces it either way.
        if (province != null) {
            provinceCode = province;
        }
        if (extraCityCode != null) {
            cityCode = extraCityCode;
        }
        instance = this;
        initStep();
    }

    /**
     * Swaps in the er_icon and san_icon drawables for the second and third step images, gives
     * mTvJbs and mTvYaowu the signdetext color, and shows mIvJtOne.
     */
    private void initStep() {
        mIvTwo.setBackground(getResources().getDrawable(R.drawable.er_icon));
        mIvThree.setBackground(getResources().getDrawable(R.drawable.san_icon));
        mTvJbs.setTextColor(getResources().getColor(R.color.signdetext));
        mTvYaowu.setTextColor(getResources().getColor(R.color.signdetext));
        mIvJtOne.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_write_baseinfo;
    }

    @OnClick({R.id.icon_back, R.id.tv_save, R.id.rl_sex, R.id.rl_next, R.id.rl_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.rl_sex:
                select();
                break;
            case R.id.rl_address:
                // setHideCounty(true) leaves the county out of the picker; the two strings given
                // to execute become the task's arguments.
                AddressPickTask task = new AddressPickTask(this);
                task.setHideCounty(true);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {

                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        tvBaseAddress.setText(province.getAreaName() + " " + city.getAreaName());
                        // Each code is the area id followed by six zeros, so an id of 37 becomes
                        // 37000000; the codes later reach the submitted JSON as provinceid and
                        // cityid.
                        provinceCode = province.getAreaId() + "000000";
                        cityCode = city.getAreaId() + "000000";
                    }
                });
                task.execute("山东", "济南");
                break;
            case R.id.rl_next:
                // All five values must pass StringUtil.isEmpty as non-empty; the symptoms in
                // tvBaseIllness are optional and are forwarded even when blank.
                if (StringUtil.isEmpty(tvBaseName.getText().toString())
                        || StringUtil.isEmpty(tvBaseAge.getText().toString())
                        || StringUtil.isEmpty(sexLabe)
                        || StringUtil.isEmpty(tvBasePhone.getText().toString())
                        || StringUtil.isEmpty(tvBaseAddress.getText().toString())
                        ) {
                    ToastUtils.showShort("请填写完整信息");
                } else if (StringUtil.checkPhoneNo(tvBasePhone.getText().toString())) {
                    Intent intent = new Intent(this, IllNessHistoryActivity.class);
                    // Keys are renamed on the way out: sexLabel becomes sex, tel becomes phone and
                    // cityLabel becomes address; id and the doctor, service and date extras are
                    // copied unchanged.
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("name", tvBaseName.getText().toString());
                    intent.putExtra("age", tvBaseAge.getText().toString());
                    intent.putExtra("sex", tvBaseSex.getText().toString());
                    intent.putExtra("phone", tvBasePhone.getText().toString());
                    intent.putExtra("address", tvBaseAddress.getText().toString());
                    intent.putExtra("nowSymptom", tvBaseIllness.getText().toString());
                    intent.putExtra("provinceCode", provinceCode);
                    intent.putExtra("cityCode", cityCode);
                    intent.putExtra("doctorName", getIntent().getStringExtra("doctorName"));
                    intent.putExtra("doctorId", getIntent().getStringExtra("doctorId"));
                    intent.putExtra("selectTaoCan", getIntent().getStringExtra("selectTaoCan"));
                    intent.putExtra("selectTime", getIntent().getStringExtra("selectTime"));
                    intent.putExtra("serviceFeeRemark", getIntent().getStringExtra("serviceFeeRemark"));
                    intent.putExtra("endDate", getIntent().getStringExtra("endDate"));
                    intent.putExtra("startDate", getIntent().getStringExtra("startDate"));
                    // This screen always sends an empty orderId; WriteMedicineActivity puts it
                    // into the request as it is.
                    intent.putExtra("orderId", "");

                    startActivity(intent);
                } else {
                    ToastUtils.showShort("电话号码格式不正确");
                }
                break;
        }
    }

    /**
     * Builds a two-option list; the item listener dismisses the dialog and writes the chosen label
     * into both tvBaseSex and sexLabe, and sexLabe is the value the next-step check reads.
     */
    private void select() {
        final List<String> stringList = new ArrayList<>();
        stringList.add("男");
        stringList.add("女");
        final OptionBottomDialog optionBottomDialog = new OptionBottomDialog(this, stringList);
        optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                optionBottomDialog.dismiss();
                tvBaseSex.setText(stringList.get(position));
                sexLabe = stringList.get(position);
            }
        });
    }
}
