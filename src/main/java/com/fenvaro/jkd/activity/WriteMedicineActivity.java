/*
 * Collects drug names and manufacturers as the last step of the flow, then submits everything the
 * earlier screens gathered. Each tap on ll_add_page appends a new DrugBean to the list the adapter
 * was built with. tv_next runs analyticData, which validates the rows and joins them into
 * comma-terminated strings. It merges those strings with the incoming intent extras into one JSON
 * object inside an array and sends it through HttpRequest.getPutJson with the stored token. A
 * successful response finishes the earlier screens through their static instance fields and opens
 * WZSignHistoryActivity.
 */
package com.fenvaro.jkd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.quickwenzhen.WZSignHistoryActivity;
import com.fenvaro.jkd.adapter.DrugListAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.BaseRespT;
import com.fenvaro.jkd.bean.DrugBean;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.StringUtil;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WriteMedicineActivity extends BaseNoveActivity {
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_add_page)
    LinearLayout llAddPage;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rv_drug_list)
    RecyclerView mRvDrugList;
    /**
     * The adapter is constructed with this list; at submission the rows are read back through
     * mDrugListAdapter.getData rather than from this field.
     */
    private DrugListAdapter mDrugListAdapter;
    private List<DrugBean> mDrugBeanList;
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
    /**
     * Comma-terminated joins of the rows' drug names and manufacturers, rebuilt on each call to
     * analyticData.
     */
    private String drugName = "";
    private String sccj = "";

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("目前在服药物或营养保健品");
        tvSave.setVisibility(View.INVISIBLE);
        initStep();
        mDrugBeanList = new ArrayList<>();
        mDrugListAdapter = new DrugListAdapter(R.layout.item_drug_list, mDrugBeanList);
        mRvDrugList.setLayoutManager(new LinearLayoutManager(this));
        mRvDrugList.setAdapter(mDrugListAdapter);

    }

    /**
     * Swaps in the yi_icon_ed, er_icon_ed and san_icon_pre drawables and shows mIvJtThree, in the
     * same way WriteBaseInfoActivity.initStep shows mIvJtOne.
     */
    private void initStep() {
        mIvOne.setBackground(getResources().getDrawable(R.drawable.yi_icon_ed));
        mIvTwo.setBackground(getResources().getDrawable(R.drawable.er_icon_ed));
        mIvThree.setBackground(getResources().getDrawable(R.drawable.san_icon_pre));
        mIvJtThree.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_write_medicine;
    }

    @OnClick({R.id.icon_back, R.id.tv_save, R.id.ll_add_page, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.ll_add_page:
                // notifyDataSetChanged is needed because the list is changed directly rather than
                // through the adapter.
                mDrugBeanList.add(new DrugBean());
                mDrugListAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_next:
                analyticData();
                break;
        }
    }

    private void analyticData() {
        // start each submission from empty lists
        drugName = "";
        sccj = "";
        List<DrugBean> data = mDrugListAdapter.getData();
        // Rows are checked in order, the name before the manufacturer, and the first blank value
        // shows a toast and returns before any request is made. For example, rows (A, X) and (B,
        // Y) give drugName "A,B," and sccj "X,Y,"; with no rows both stay empty and empty strings
        // are sent.
        for (int i = 0; i < data.size(); i++) {
            DrugBean drugBean = data.get(i);
            if (TextUtils.isEmpty(drugBean.drugName)) {
                ToastUtils.showShort("请填写药品名");
                drugName = "";
                return;
            } else {
                drugName += drugBean.drugName + ",";
            }
            if (TextUtils.isEmpty(drugBean.sccj)) {
                ToastUtils.showShort("请填写药品厂家");
                sccj = "";
                return;
            } else {
                sccj += drugBean.sccj + ",";
            }
        }
        // The token is null when nothing is stored under that key, and it is passed to the request
        // as it is.
        String token = PrefUtils.getString(this, "token", null);
        PrefUtils.getString(this, "loginId", null);
        String id = getIntent().getStringExtra("id");
        String hxxt = getIntent().getStringExtra("hxxt");
        String xhxt = getIntent().getStringExtra("xhxt");
        String xhuaxt = getIntent().getStringExtra("xhuaxt");
        String mnxt = getIntent().getStringExtra("mnxt");
        String xyxt = getIntent().getStringExtra("xyxt");
        String nfbxt = getIntent().getStringExtra("nfbxt");
        String dxhyy = getIntent().getStringExtra("dxhyy");
        String qita = getIntent().getStringExtra("qita");
        String name = getIntent().getStringExtra("name");
        String sex = getIntent().getStringExtra("sex");
        String age = getIntent().getStringExtra("age");
        String phone = getIntent().getStringExtra("phone");
        String address = getIntent().getStringExtra("address");
        String nowSymptom = getIntent().getStringExtra("nowSymptom");
        String provinceCode = getIntent().getStringExtra("provinceCode");
        String cityCode = getIntent().getStringExtra("cityCode");
        String doctorId = getIntent().getStringExtra("doctorId");
        String doctorName = getIntent().getStringExtra("doctorName");
        String selectTaoCan = getIntent().getStringExtra("selectTaoCan");
        String selectTime = getIntent().getStringExtra("selectTime");
        String serviceFeeRemark = getIntent().getStringExtra("serviceFeeRemark");
        String endDate = getIntent().getStringExtra("endDate");
        String startDate = getIntent().getStringExtra("startDate");
        String orderId = getIntent().getStringExtra("orderId");
        // The extras from earlier screens are renamed here: id becomes customerId, xhuaxt becomes
        // xiaoHua, nfbxt becomes nfmxt, qita becomes other, selectTaoCan becomes serviceType and
        // selectTime becomes serviceFeeId.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Values without an isEmpty fallback are put as they were read; org.json's put removes
            // the key when the value is null, so a missing extra drops that key rather than
            // sending null.
            jsonObject.put("customerId", id);
            jsonObject.put("doctorId", doctorId);
            jsonObject.put("doctorName", doctorName);
            jsonObject.put("name", name);
            jsonObject.put("sex", sex);
            jsonObject.put("age", age);
            jsonObject.put("phone", phone);
            jsonObject.put("address", address);
            jsonObject.put("provinceid", provinceCode);
            jsonObject.put("cityid", cityCode);
            jsonObject.put("nowSymptom", StringUtil.isEmpty(nowSymptom) ? "" : nowSymptom);
            jsonObject.put("hxxt", StringUtil.isEmpty(hxxt) ? "" : hxxt);
            jsonObject.put("xhxt", StringUtil.isEmpty(xhxt) ? "" : xhxt);
            jsonObject.put("xiaoHua", StringUtil.isEmpty(xhuaxt) ? "" : xhuaxt);
            jsonObject.put("mnxt", StringUtil.isEmpty(mnxt) ? "" : mnxt);
            jsonObject.put("xyxt", StringUtil.isEmpty(xyxt) ? "" : xyxt);
            jsonObject.put("nfmxt", StringUtil.isEmpty(nfbxt) ? "" : nfbxt);
            jsonObject.put("dxhyy", StringUtil.isEmpty(dxhyy) ? "" : dxhyy);
            jsonObject.put("other", StringUtil.isEmpty(qita) ? "" : qita);
            jsonObject.put("drugName", StringUtil.isEmpty(drugName) ? "" : drugName);
            jsonObject.put("manufacturers", StringUtil.isEmpty(sccj) ? "" : sccj);
            jsonObject.put("serviceType", selectTaoCan);
            jsonObject.put("serviceFeeId", selectTime);
            jsonObject.put("serviceSource", "1");
            jsonObject.put("orderId", orderId);
            jsonObject.put("serviceFeeRemark", serviceFeeRemark);
            jsonObject.put("endDate", endDate);
            jsonObject.put("startDate", startDate);
            // The object is added to the array last, so if any put throws, the catch below leaves
            // the array empty and the body sent is [].
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onNext calls super before its own handling. On success it needs WriteBaseInfoActivity,
        // IllNessHistoryActivity and FamilyDoctorSignActivity to have set their static instance
        // fields, because each one is finished through that field before this screen closes and
        // the history screen opens.
        MyProgressSubscriber<BaseRespT> subscriber = new MyProgressSubscriber<BaseRespT>(this, "提交中") {
            @Override
            public void onNext(BaseRespT baseRespT) {
                super.onNext(baseRespT);
                ToastUtils.showShort(baseRespT.getRespMsg());
                if (baseRespT.isSuccess()) {
                    ToastUtils.showShort("签约成功");
                    WriteBaseInfoActivity.instance.finish();
                    IllNessHistoryActivity.instance.finish();
                    FamilyDoctorSignActivity.instance.finish();
                    WriteMedicineActivity.this.finish();
                    WriteMedicineActivity.this.startActivity(new Intent(WriteMedicineActivity.this, WZSignHistoryActivity.class));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // String.valueOf turns a null message into the text null instead of passing null
                // to Log.e.
                Log.e("<<<<<", String.valueOf(e.getMessage()));
            }
        };
        // Sends the single-element JSON array as a string together with the token; the response is
        // handled by the subscriber above.
        HttpRequest.getPutJson(subscriber, jsonArray.toString(), token);
    }
}
