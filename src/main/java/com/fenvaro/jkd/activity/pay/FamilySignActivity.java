/*
 * Lets a user buy a family doctor service package. initView reads the doctor and price from intent
 * extras. initData requests the package list for doctorId with the stored token, fills
 * idFlowlayout0 with package names and idFlowlayout1 with the durations of the first package, and
 * registers tag listeners that swap durations when the package changes and record the fee when a
 * duration is chosen. Clicking rl_pay checks these selections and opens FamilyDoctorSignActivity
 * with them. The response callback and both listeners share beanList, list and list1.
 */
package com.fenvaro.jkd.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.FamilyDoctorSignActivity;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.PayFamilyBean;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.StringUtil;
import com.fenvaro.jkd.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FamilySignActivity extends BaseNoveActivity {
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.shipin_ask)
    TextView shipinAsk;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.id_flowlayout0)
    TagFlowLayout idFlowlayout0;
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout idFlowlayout1;
    @BindView(R.id.icon_xuanzhong1)
    ImageView iconXuanzhong1;
    @BindView(R.id.icon_xuanzhong2)
    ImageView iconXuanzhong2;
    @BindView(R.id.icon_xuanzhong3)
    ImageView iconXuanzhong3;
    @BindView(R.id.rl_pay)
    TextView rlPay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.all_pay)
    TextView allPay;
    @BindView(R.id.tv_out_time)
    TextView tvOutTime;
    @BindView(R.id.rl_all_pay)
    RelativeLayout rlAllPay;
    @BindView(R.id.ll_zhifu)
    LinearLayout llZhifu;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;

    /**
     * Labels shown in idFlowlayout0, one per package, in the same order as beanList.
     */
    private List<String> list0 = new ArrayList<>();
    /**
     * Labels shown in idFlowlayout1. The list is cleared and refilled rather than replaced, so
     * index i always matches entry i of list.
     */
    private List<String> list1 = new ArrayList<>();
    private List<PayFamilyBean.ObjectBean.HomeSignNameListBean> beanList;
    /**
     * Fee entries of the package currently shown. A position from idFlowlayout1 indexes into this
     * list directly.
     */
    private List<PayFamilyBean.ObjectBean.HomeSignNameListBean.HomeSignFeeListBean> list;
    private String doctorId = "";

    private String doctorName = "";
    private String selectTaoCan = "";
    private String selectTime = "";
    private String servicePrice = "";
    private LayoutInflater mInflater;
    private String payType;
    private LayoutInflater mTimeInflater;
    /**
     * 开始时间
     */
    private String startDate;
    /**
     * 结束时间
     */
    private String endDate;
    @BindView(R.id.tv_all_pay)
    TextView tvAllPay;
    /**
     * Set only by a click on a duration tag; rl_pay refuses to continue while this or
     * serviceFeeRemark is empty.
     */
    private String serviceFeeId;
    private String serviceFeeRemark;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.pay_personal_doctor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("购买家庭医生服务");
        tvSave.setVisibility(View.INVISIBLE);
        tvTishi.setVisibility(View.GONE);
        llZhifu.setVisibility(View.GONE);
        rlAllPay.setVisibility(View.GONE);
        // getStringExtra returns null for a missing extra; concatenating that on the price line
        // shows "¥null".
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctorName");
        servicePrice = getIntent().getStringExtra("servicePrice");
        payType = getIntent().getStringExtra("payType");
        tvName.setText(doctorName);
        shipinAsk.setText(getIntent().getStringExtra("title"));
        price.setText("¥" + servicePrice);

    }

    @Override
    protected void initData() {
        beanList = new ArrayList<>();
        list = new ArrayList<>();

        getIntent().getStringExtra("payType");
        // Defaults to null when no token is stored; it is passed to the request unchanged.
        final String token = PrefUtils.getString(this, "token", null);
        // The request is asynchronous. The tag listeners below are registered at once, but before
        // the response arrives both layouts have no tags to click.
        HttpRequest.getFamilyList(new MyProgressSubscriber<PayFamilyBean>(this) {
            @Override
            public void onNext(PayFamilyBean bean) {
                super.onNext(bean);
                if (bean.isSuccess()) {
                    beanList = bean.getObject().getHomeSignNameList();
                    if (beanList != null && beanList.size() > 0) {
                        // Appending "" turns a null package name into the text "null" rather than
                        // failing.
                        for (int i = 0; i < beanList.size(); i++) {
                            list0.add(beanList.get(i).getHomeSignName() + "");
                        }
                        mInflater = LayoutInflater.from(FamilySignActivity.this);
                        TagAdapter tagAdapter = new TagAdapter<String>(list0) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) mInflater.inflate(R.layout.item_tv,
                                        idFlowlayout0, false);
                                tv.setText(s);
                                return tv;
                            }
                        };
                        // Preselects the first package. The duration listener requires a package
                        // selection, so a duration can be picked without tapping a package first.
                        tagAdapter.setSelectedList(0);
                        idFlowlayout0.setAdapter(tagAdapter);

                        list1.clear();
                        // Initially shows the durations of package 0, matching the preselected
                        // tag.
                        list = beanList.get(0).getHomeSignFeeList();
                        endDate = beanList.get(0).getEndDate();
                        startDate = beanList.get(0).getEndDate();
                        for (int i = 0; i < list.size(); i++) {
                            list1.add(list.get(i).getHomeSignTimeFee());
                        }
                        mTimeInflater = LayoutInflater.from(FamilySignActivity.this);
                        TagAdapter timeTagAdapter = new TagAdapter<String>(list1) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) mTimeInflater.inflate(R.layout.item_tv,
                                        idFlowlayout1, false);
                                tv.setText(s);
                                return tv;
                            }
                        };
                        idFlowlayout1.setAdapter(timeTagAdapter);
                    }
                } else {
                    ToastUtils.showShort(bean.getRespMsg());
                }

            }
        }, doctorId, token);


        // Tapping package n replaces list with package n's fee entries, rebuilds list1 from them
        // and gives idFlowlayout1 a new adapter, so the duration tags match the new package.
        idFlowlayout0.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //选择套餐类型
                selectTaoCan = beanList.get(position).getHomeSignFeeType();
                list1.clear();
                list = beanList.get(position).getHomeSignFeeList();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i).getHomeSignTimeFee());
                }
                mTimeInflater = LayoutInflater.from(FamilySignActivity.this);
                TagAdapter tagAdapter = new TagAdapter<String>(list1) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) mTimeInflater.inflate(R.layout.item_tv,
                                idFlowlayout1, false);
                        tv.setText(s);
                        return tv;
                    }
                };

                endDate = beanList.get(position).getEndDate();
                startDate = beanList.get(position).getEndDate();

                idFlowlayout1.setAdapter(tagAdapter);

                return true;
            }
        });

        idFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reads the live selection of idFlowlayout0, which is empty if no package is
                // selected there at the moment.
                if (idFlowlayout0.getSelectedList().size() > 0) {
                    // For example, tapping the second duration shows "¥" plus the fee of list
                    // entry 1 and stores that entry's id as both selectTime and serviceFeeId.
                    tvAllPay.setText("¥" + list.get(position).getHomeSignFee());
                    // tvOutTime is filled only here, so the non-empty check on it in rl_pay passes
                    // only after a duration has been chosen.
                    tvOutTime.setText("免费");
                    selectTime = list.get(position).getId();//上传的数值
                    serviceFeeId = list.get(position).getId();
                    serviceFeeRemark = list.get(position).getHomeSignTimeFee();
                } else {
                    ToastUtils.showShort("请先选择套餐");
                }
                return true;
            }
        });

    }

    @OnClick({R.id.icon_back, R.id.rl_pay, R.id.rl_zhifubao, R.id.rl_weixin, R.id.rl_yinhangka})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay:
                // Checks run in this order: a package is selected, a duration is selected, then
                // the fee id, tvOutTime text and fee remark are non-empty. Any failure shows a
                // toast and returns without opening the next screen.
                if (idFlowlayout0.getSelectedList().size() > 0) {
                    if (idFlowlayout1.getSelectedList().size() > 0) {
                        if (StringUtil.isEmpty(serviceFeeId)) {
                            ToastUtils.showShort("请选择服务类型");
                            return;
                        } else if (StringUtil.isEmpty(tvOutTime.getText().toString())) {
                            ToastUtils.showShort("请选择服务类型");
                            return;
                        } else if (StringUtil.isEmpty(serviceFeeRemark)) {
                            ToastUtils.showShort("请选择服务类型");
                            return;
                        } else {
                            // The forwarded endDate is this fixed value, not the one taken from
                            // the package list; startDate keeps the value set by the last package
                            // choice.
                            endDate = "2099-12-30 23:59:59";
                            //将医生、套餐、时长、开始时间、结束时间带到签约页面
                            Intent intent = new Intent(this, FamilyDoctorSignActivity.class);
                            intent.putExtra("doctorId", doctorId);
                            intent.putExtra("doctorName", doctorName);
                            // The package extra comes from the incoming payType extra, not from
                            // the selectTaoCan field set by tag clicks.
                            intent.putExtra("selectTaoCan", getIntent().getStringExtra("payType"));
                            intent.putExtra("selectTime", selectTime);
                            intent.putExtra("serviceFeeRemark", serviceFeeRemark);
                            intent.putExtra("endDate", endDate);
                            intent.putExtra("startDate", startDate);
                            intent.putExtra("orderId", "123456");
                            startActivity(intent);

                        }

                    } else {
                        ToastUtils.showShort("请选择服务时长");
                    }
                } else {
                    ToastUtils.showShort("请选择套餐");
                }
                break;

            case R.id.icon_back:
                finish();
                break;
            // Each payment row marks its own icon as selected and the other two as unselected.
            // Only the icons change; no payment choice is stored.
            case R.id.rl_zhifubao:
                changeImageStatus(iconXuanzhong1, iconXuanzhong2, iconXuanzhong3);
                break;
            case R.id.rl_weixin:
                changeImageStatus(iconXuanzhong2, iconXuanzhong1, iconXuanzhong3);
                break;
            case R.id.rl_yinhangka:
                changeImageStatus(iconXuanzhong3, iconXuanzhong2, iconXuanzhong1);
                break;


        }

    }

    /**
     * Draws the selected mark on the first icon and the unselected mark on the other two, so
     * calling it for any one row leaves exactly one icon marked.
     */
    private void changeImageStatus(ImageView selectedIcon, ImageView otherIcon1, ImageView otherIcon2) {
        selectedIcon.setImageResource(R.mipmap.xuanzhong_icon);
        otherIcon1.setImageResource(R.mipmap.weixuanzhong_icon);
        otherIcon2.setImageResource(R.mipmap.weixuanzhong_icon);

    }
}
