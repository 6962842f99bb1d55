/*
 * Lists the user's family members, optionally filtered by a name typed into the search box, and
 * opens a health overview page in a web view for the tapped member. loadData is the only fetch
 * path: it empties the adapter, sends the stored token and the search text, and on success gives
 * the returned list to the adapter. It runs on the first data load, on every restart of the
 * screen, on the error view's retry, on the search icon, and on text edits once the search box has
 * been tapped. beanList holds the last reply's list, and item clicks index into it. A network
 * error makes the retry layout the adapter's empty view.
 */
package com.fenvaro.jkd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.MyFamilyAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.MyFamilyBean;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.StringUtil;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFamilyActivity extends BaseNoveActivity implements View.OnClickListener {
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_callback)
    ImageView imgCallback;
    @BindView(R.id.ll_tianjia)
    RelativeLayout llTianjia;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.image_search)
    LinearLayout imageAearch;
    private MyFamilyAdapter adapter;
    /**
     * Null until the first successful reply; each later reply replaces it.
     */
    private List<MyFamilyBean.InforListBean> beanList;

    private View mEmptyView;
    private View mErrorView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("我的家人");
        tvSave.setText("添加");
        iconBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        //空页面
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) recyclerView.getParent(), false);
        // The empty layout gets this screen's image and two text lines, and the same instance is
        // reused for every reply with no list.
        ImageView ivEmpty = (ImageView) mEmptyView.findViewById(R.id.iv_empty);
        ivEmpty.setBackground(getResources().getDrawable(R.drawable.ic_personal_infor_empty));
        TextView tvEmpty = (TextView) mEmptyView.findViewById(R.id.tv_empty);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("暂无问诊人信息");
        TextView tvEmptyDesc = (TextView) mEmptyView.findViewById(R.id.tv_empty_desc);
        tvEmptyDesc.setVisibility(View.VISIBLE);
        tvEmptyDesc.setText("为方便问诊，请添加问诊人");
        // The error layout is inflated here but only handed to the adapter in onError; its refresh
        // area calls loadData again.
        mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) recyclerView.getParent(), false);
        // Must come after mEmptyView is inflated, because initAdapter sets that view on the
        // adapter straight away.
        initAdapter();
        LinearLayout llRefrsh = (LinearLayout) mErrorView.findViewById(R.id.ll_refrsh);
        llRefrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text watcher is attached only when the box is clicked. From then on, every
                // edit reloads the list with the current text.
                etSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        loadData();
                    }
                });
                etSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
                etSearch.setSingleLine();

            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // Visible rows are cleared before the request, so stale results are not shown while
        // waiting and stay cleared if the request fails.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // The token defaults to null when none is stored.
        String token = PrefUtils.getString(this, "token", null);
        String searchName = etSearch.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("access_token", token);
        map.put("fName", searchName);
        HttpRequest.getMyFamilyList(new MyObserver<MyFamilyBean>(this) {
            @Override
            public void onNext(MyFamilyBean bean) {
                super.onNext(bean);
                if (bean.isSuccess()) {
                    beanList = bean.getInforList();
                    // A null list shows the empty view. An empty non-null list is set as new data,
                    // leaving whichever empty view the adapter currently has.
                    if (beanList != null) {
                        adapter.setNewData(beanList);
                    } else {
                        adapter.setEmptyView(mEmptyView);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The retry layout remains the adapter's empty view until a successful reply with
                // a null list sets mEmptyView back.
                adapter.setEmptyView(mErrorView);
                Log.e("<<<<<<<", String.valueOf(e.getMessage()));
            }
        }, token, searchName);
    }

    private void initAdapter() {
        // beanList is still null at this point, so the adapter starts with no rows.
        adapter = new MyFamilyAdapter(R.layout.item_list_sign_personal, beanList, this);
        adapter.setEmptyView(mEmptyView);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyFamilyActivity.this, WebViewActivity.class);
                //这里的URL要加上参数
                intent.putExtra("url", "http://app.healthportal.example/html/tab-health/healthpanorama.html?customerId=" + beanList.get(position).getCustomerId());
                intent.putExtra("source", "fromMyFamilyActivity");
                startActivity(intent);
            }
        });
    }

    /**
     * Handles the add, back and search views. The add button opens the family-member form, which
     * this screen picks up again in onRestart.
     */
    @OnClick({R.id.tv_save, R.id.icon_back,R.id.image_search})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                //新建家人
                startActivity(new Intent(this, PleteFamilyInfoActivity.class));
                break;
            case R.id.icon_back:
                finish();
                break;
            case R.id.image_search:
                Log.d("MyFamilyActivity","点击搜索图标");
                // An empty search box only shows a hint and does not reload; edits through the
                // text watcher have no such check.
                if (StringUtil.isEmpty(etSearch.getText().toString())) {
                    ToastUtils.showShort("请输入医院、科室或医生姓名");
                    return;
                } else {
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_family;
    }
}
