/*
 * Shows one doctor's profile and lets the user follow or unfollow the doctor and pick a service to
 * sign up for. initView fills the header from the launching intent, using either a serialized
 * doctor object or separate string extras, and then initAdapter builds the two three-column grids.
 * initData asks the server for the doctor's details using doctorId, and setData fills the family
 * and private name lists, the service grid and the follow state. Tapping a service stores its
 * functionCode and servicePrice, which the sign-up button later reads to choose a payment screen.
 */
package com.fenvaro.jkd.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.pay.FamilySignActivity;
import com.fenvaro.jkd.activity.pay.PayPersonalActivity;
import com.fenvaro.jkd.activity.pay.PayTuWenActivity;
import com.fenvaro.jkd.adapter.ContractAdapter;
import com.fenvaro.jkd.adapter.QianYueTypeAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.bean.DoctorInfoBean;
import com.fenvaro.jkd.bean.quickwenzhen.DoctorListBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.AnimationUtil;
import com.fenvaro.jkd.utils.LoadImageUtil;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.RoundImageView;
import com.fenvaro.jkd.utils.StringUtil;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorDetailActivity extends BaseNoveActivity implements View.OnClickListener {
    private static final String TAG = "DoctorDetailActivity";
    @BindView(R.id.image_team_touxiang)
    RoundImageView mImageTeamTouxiang;
    @BindView(R.id.tv_zhicheng)
    TextView mTvZhicheng;
    @BindView(R.id.tv_team_name)
    TextView mTvTeamName;
    @BindView(R.id.main_fl_title)
    RelativeLayout mMainFlTitle;
    @BindView(R.id.tv_toolbar_back)
    ImageView mTvToolbarBack;
    @BindView(R.id.tab_layout)
    SegmentTabLayout mTabLayout;
    @BindView(R.id.rv_contract_list)
    RecyclerView mRvContractList;
    @BindView(R.id.rv_list_type)
    RecyclerView mRvListType;
    @BindView(R.id.tv_doctor_name)
    TextView mTvDoctorName;
    @BindView(R.id.tv_shanchang)
    TextView mTvShanchang;
    @BindView(R.id.tv_shanchang_content)
    TextView mTvShanchangContent;
    @BindView(R.id.tv_jianjie)
    TextView mTvJianjie;
    @BindView(R.id.tv_jianjie_content)
    TextView mTvJianjieContent;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.tv_add_guanzhu)
    TextView mTvAddGuanzhu;
    @BindView(R.id.tv_qianyue)
    TextView mTvQianyue;
    @BindView(R.id.rv_doctor_list)
    RecyclerView rvDoctorList;
    @BindView(R.id.ll_qianyue)
    LinearLayout mllQianYue;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;

    /**
     * Tab titles by index: onTabSelect shows familyList for index 0 and doctorList for index 1.
     */
    private String[] mTitles = {"家庭医生", "私人医生"};
    @BindView(R.id.ll_nest_bottom)
    LinearLayout mLlNestBottom;
    private ContractAdapter mContractAdapter;
    /**
     * Names taken from the private list of the detail response; they reach the contract grid only
     * when tab 1 is selected.
     */
    private List<String> doctorList;
    /**
     * Names taken from the home list of the detail response; this is the same list instance the
     * contract adapter is built with.
     */
    private List<String> familyList;
    /**
     * Starts empty; setData replaces the grid's data with the server's function list, so the
     * adapter may no longer hold this instance.
     */
    private List<DoctorInfoBean.ObjectBean.LtsFunctionListBean> serverList;
    private QianYueTypeAdapter mQianYueTypeAdapter;
    /**
     * Non-null only when the activity was started with a "doctorInfo" extra.
     */
    private DoctorListBean.InforListBean mDoctorInfo;
    /**
     * Sent as "id" by loadData and as "doctorId" by guanzhu; comes from mDoctorInfo or the
     * "myDoctorId" extra.
     */
    private String doctorId;
    /**
     * Follow state shown by guanzhuStatus; setData sets it from the server and guanzhu flips it
     * only after a successful reply.
     */
    private boolean isFollow = false;
    /**
     * Null until an opened service is tapped, and reset to null when a not-opened one is tapped;
     * the sign-up button checks it.
     */
    private String functionCode;
    /**
     * Fee of the last tapped opened service that had a functionCode, passed on to the payment
     * screen.
     */
    private String servicePrice;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView(Bundle savedInstanceState) {
        //沉浸式状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // getSerializableExtra returns null when the extra is absent, which sends the code to the
        // fallback branch.
        mDoctorInfo = (DoctorListBean.InforListBean) getIntent().getSerializableExtra("doctorInfo");
        if (mDoctorInfo != null) {
            doctorId = mDoctorInfo.getId();
            mTvDoctorName.setText(mDoctorInfo.getName());
            mTvZhicheng.setText(mDoctorInfo.getPostTitleLabel());
            mTvTeamName.setText(mDoctorInfo.getKsmc());
            LoadImageUtil.loadDoctorHead(DoctorDetailActivity.this, mDoctorInfo.getHeadicon(), mImageTeamTouxiang);
            mTvShanchangContent.setText(mDoctorInfo.getGoodAt());
        } else {
            // Fallback path: the header fields arrive as separate string extras prefixed with
            // "my".
            doctorId = getIntent().getStringExtra("myDoctorId");
            mTvDoctorName.setText(getIntent().getStringExtra("myDoctorName"));
            mTvZhicheng.setText(getIntent().getStringExtra("myDoctorZC"));
            mTvTeamName.setText(getIntent().getStringExtra("myDoctorTeam"));
            LoadImageUtil.loadDoctorHead(DoctorDetailActivity.this, getIntent().getStringExtra("myDoctorIcon"), mImageTeamTouxiang);
            mTvShanchangContent.setText(getIntent().getStringExtra("myDoctorContent"));
        }
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // mContractAdapter is created in initAdapter, which runs after this listener
                    // is registered but before the user can select a tab.
                    mContractAdapter.setNewData(familyList);
                } else if (position == 1) {
                    mContractAdapter.setNewData(doctorList);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Titles are set after the listener is registered.
        mTabLayout.setTabData(mTitles);
        initAdapter();
        AnimationUtil.animateSampleOne(mLlNestBottom, mImageTeamTouxiang, mMainFlTitle);
    }

    /**
     * Builds the contract-name grid and the service-type grid; both start empty and are filled
     * later by setData.
     */
    private void initAdapter() {
        familyList = new ArrayList<>();
        doctorList = new ArrayList<>();
        mContractAdapter = new ContractAdapter(R.layout.item_list_contract, familyList);
        // Nested scrolling is turned off so each grid moves with the surrounding page instead of
        // scrolling on its own.
        mRvContractList.setNestedScrollingEnabled(false);
        mRvContractList.setLayoutManager(new GridLayoutManager(this, 3));
        mRvContractList.setAdapter(mContractAdapter);
        serverList = new ArrayList<>();
        // The activity is passed in as the third argument, alongside the item layout and the
        // backing list.
        mQianYueTypeAdapter = new QianYueTypeAdapter(R.layout.item_list_select_type, serverList, this);
        mRvListType.setNestedScrollingEnabled(false);
        mRvListType.setLayoutManager(new GridLayoutManager(this, 3));
        mRvListType.setAdapter(mQianYueTypeAdapter);
        mQianYueTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DoctorInfoBean.ObjectBean.LtsFunctionListBean bean = (DoctorInfoBean.ObjectBean.LtsFunctionListBean) adapter.getData().get(position);
                // An empty or "1" ifOpen means the service is not opened: for ifOpen "1", the user
                // sees a toast, the button shows the same text and functionCode becomes null, so
                // the sign-up button then asks for an opened service.
                if (TextUtils.isEmpty(bean.ifOpen) || "1".equals(bean.ifOpen)) {
                    ToastUtils.showShort("此服务未开通");
                    mTvQianyue.setText("此服务未开通");
                    functionCode = null;
                } else if (!TextUtils.isEmpty(bean.functionName)) {
                    mTvQianyue.setText(bean.functionName);
                    // When the tapped service has no functionCode, functionCode and servicePrice
                    // keep whatever values they already had.
                    if (bean.functionCode != null) {
                        functionCode = bean.functionCode;
                        servicePrice = bean.fee;
                    }
                }
                // Marks only the tapped item as selected and clears every other one, so at most
                // one item is highlighted after the refresh.
                List<DoctorInfoBean.ObjectBean.LtsFunctionListBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (position == i) {
                        data.get(i).isSelect = true;
                    } else {
                        data.get(i).isSelect = false;
                    }
                }
                mQianYueTypeAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", doctorId);
        // Token saved in preferences, or an empty string when none is stored.
        params.put("access_token", PrefUtils.getString(this, "token",""));
        HttpRequest.execute(new MyObserver<DoctorInfoBean>(this) {
            @Override
            public void onNext(DoctorInfoBean doctorInfoBean) {
                super.onNext(doctorInfoBean);
                // Only a successful response changes the screen; otherwise the header stays as the
                // intent filled it.
                if (doctorInfoBean.isSuccess()) {
                    setData(doctorInfoBean);
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, ApiUrl.DOCTORINFO, params, new TypeToken<DoctorInfoBean>() {
        }.getType());
    }

    /**
     * Fills the screen from the detail response. Names are appended without clearing, so each call
     * adds to what the lists already hold.
     */
    public void setData(DoctorInfoBean doctorInfoBean) {
        try {
            if (doctorInfoBean != null && doctorInfoBean.getObject() != null) {
                if (doctorInfoBean.getObject().getHomeList() != null && doctorInfoBean.getObject().getHomeList().size() > 0) {
                    for (int i = 0; i < doctorInfoBean.getObject().getHomeList().size(); i++) {
                        familyList.add(doctorInfoBean.getObject().getHomeList().get(i).name);
                    }
                    // Shows the family names at once, since tab 0 is the tab shown first, and
                    // reveals the sign-up section only when there is at least one name.
                    mContractAdapter.setNewData(familyList);
                    mllQianYue.setVisibility(View.VISIBLE);
                }
                // Private names are only collected here; the grid shows them once tab 1 is
                // selected.
                if (doctorInfoBean.getObject().getPrivateList() != null && doctorInfoBean.getObject().getPrivateList().size() > 0) {
                    for (int i = 0; i < doctorInfoBean.getObject().getPrivateList().size(); i++) {
                        doctorList.add(doctorInfoBean.getObject().getPrivateList().get(i).name);
                    }
                }
                // The type section stays in its layout visibility unless the server returns at
                // least one service.
                if (doctorInfoBean.getObject().getLtsFunctionList() != null && doctorInfoBean.getObject().getLtsFunctionList().size() > 0) {
                    mQianYueTypeAdapter.setNewData(doctorInfoBean.getObject().getLtsFunctionList());
                    mLlType.setVisibility(View.VISIBLE);
                }
                // Only the string "1" counts as followed; any other value, including null, clears
                // isFollow.
                if ("1".equals(doctorInfoBean.getObject().getIfConcern())) {
                    isFollow = true;
                    guanzhuStatus();
                } else {
                    isFollow = false;
                    guanzhuStatus();
                }
                // Server values replace the team and speciality text that initView took from the
                // intent.
                mTvTeamName.setText(doctorInfoBean.getObject().getKsdm());
                mTvShanchangContent.setText(doctorInfoBean.getObject().getGoodAt());
                mTvJianjieContent.setText(doctorInfoBean.getObject().getGrjj());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sends the follow flag with the doctor id and token, using a progress subscriber.
     */
    private void guanzhu(String flag) {
        Map<String, String> params = new HashMap<>();
        params.put("doctorId", doctorId);
        params.put("ifConcern", flag);
        params.put("access_token", PrefUtils.getString(this, "token",""));
        HttpRequest.execute(new MyProgressSubscriber<BaseRespT>(this) {
            @Override
            public void onNext(BaseRespT baseRespT) {
                super.onNext(baseRespT);
                // The server message is shown whether or not the request succeeded.
                Toast.makeText(DoctorDetailActivity.this, baseRespT.getRespMsg(), Toast.LENGTH_SHORT).show();
                if (baseRespT.isSuccess()) {
                    // The state is flipped locally rather than read from the reply, so it relies
                    // on isFollow matching the server before the call.
                    isFollow = !isFollow;
                    guanzhuStatus();
                }
            }
        }, ApiUrl.GUANZHU, params, new TypeToken<BaseRespT>() {
        }.getType());

    }

    /**
     * Handles the back, follow and sign-up views listed in the annotation.
     */
    @OnClick({R.id.tv_toolbar_back, R.id.tv_add_guanzhu, R.id.tv_qianyue})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toolbar_back:
                // On API 21 and above, finishAfterTransition lets a shared-element return
                // transition play before the activity closes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            case R.id.tv_add_guanzhu:
                // Sends "1" while isFollow is true and "0" otherwise; the screen changes only if
                // the server reports success.
                if (isFollow) {
                    guanzhu("1");
                } else {
                    guanzhu("0");
                }
                break;
            case R.id.tv_qianyue:
                Intent intent = null;
                // With no stored functionCode, a toast asks the user to choose an opened service
                // type.
                if (!StringUtil.isEmpty(functionCode)) {
                    // Codes map to screens: "1" picture-and-text consultation, "3" family doctor,
                    // "4" private doctor; for example, functionCode "3" opens FamilySignActivity
                    // with payType "3".
                    if (functionCode.equals("1")) {
                        intent = new Intent(this, PayTuWenActivity.class);//选择支付类型，图文问诊
                        intent.putExtra("wenzhenType", "1");
                    } else if (functionCode.equals("3")) {
                        intent = new Intent(this, FamilySignActivity.class);//选择支付类型，家庭医生
                        intent.putExtra("payType", "3");
                        intent.putExtra("title", "家庭医生");
                    } else if (functionCode.equals("4")) {
                        intent = new Intent(this, PayPersonalActivity.class);//选择支付类型，私人医生
                        intent.putExtra("payType", "4");
                        intent.putExtra("title", "私人医生");
                    }
                    // Other service codes have no payment screen
                    if (intent != null) {
                        // The doctor's id and name come from the launching intent's "doctorId" and
                        // "doctorName" extras, not from the doctorId field.
                        intent.putExtra("doctorId",getIntent().getStringExtra("doctorId"));
                        intent.putExtra("doctorName",getIntent().getStringExtra("doctorName"));
                        intent.putExtra("servicePrice",servicePrice);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort("请选择已开通的服务类型");
                }
                break;
        }
    }

    /**
     * Shows the label and top icon for the current isFollow value.
     */
    private void guanzhuStatus() {
        if (isFollow) {
            mTvAddGuanzhu.setText("取消关注");
            // The drawable goes in the top slot, so the icon appears above the label.
            mTvAddGuanzhu.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.quguan_icon), null, null);
        } else {
            mTvAddGuanzhu.setText("添加关注");
            mTvAddGuanzhu.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.guanzhu_icon), null, null);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // Layout inflated by the base activity; it must contain every id bound in this class.
        return R.layout.activity_doctor_detail3;
    }


}
