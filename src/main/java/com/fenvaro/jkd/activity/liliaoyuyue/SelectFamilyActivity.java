/*
 * Lists the user's family members fetched from the server and hands the tapped one back to the
 * caller as the activity result. initView sets up the header and the list with its empty view,
 * initData runs the first fetch, and loadData sends the stored token and the search box text. A
 * successful response that carries a list replaces the rows and also becomes beanList, which the
 * item-click handler reads by position. The header's add button opens a separate form, and each
 * return to this screen through onRestart fetches again, so a newly added member shows up.
 */
package com.fenvaro.jkd.activity.liliaoyuyue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.PleteFamilyInfoActivity;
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

public class SelectFamilyActivity extends BaseNoveActivity implements View.OnClickListener {
    @BindView(R.id.img_callback)
    ImageView imgCallback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_tianjia)
    RelativeLayout llTianjia;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.image_search)
    LinearLayout imageAearch;

    private MyFamilyAdapter adapter;
    private View mEmptyView;
    /**
     * The same list object the adapter shows after each successful load, so a clicked row's
     * position indexes straight into it.
     */
    private List<MyFamilyBean.InforListBean> beanList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_family;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("我的家人");
        tvSave.setText("添加");
        iconBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // The recycler's parent is passed only for layout params, with attach false; the adapter
        // shows this view while it holds no rows.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) recyclerView.getParent(), false);
        initAdapter();
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        String token = PrefUtils.getString(this, "token", null);
        // An empty box sends an empty name, as happens on the first load and on onRestart; only
        // the search button refuses an empty box.
        String fName = etSearch.getText().toString();
        Map<String, String> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("fName", fName);
        HttpRequest.getMyFamilyList(
                new MyObserver<MyFamilyBean>(this) {
                    @Override
                    public void onNext(MyFamilyBean myFamilyBean) {
                        super.onNext(myFamilyBean);
                        if (myFamilyBean.isSuccess()) {
                            beanList = myFamilyBean.getInforList();
                            // A success with no list leaves the rows from the previous load on
                            // screen.
                            if (beanList != null) {
                                adapter.setNewData(beanList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // String.valueOf keeps Log.e from receiving a null message.
                        Log.e("<<<<<<<", String.valueOf(e.getMessage()));
                    }
                }, token, fName);
    }

    private void initAdapter() {
        adapter = new MyFamilyAdapter(R.layout.item_list_sign_personal, beanList, this);
        adapter.setEmptyView(mEmptyView);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("name", beanList.get(position).getName());
                intent.putExtra("customId", beanList.get(position).getCustomerId());
                // Result code 200 carries the member's name and customer id as the "name" and
                // "customId" extras.
                setResult(200, intent);
                finish();
            }
        });
    }

    /**
     * The same handler is also set directly on the back and add views in initView.
     */
    @OnClick({R.id.icon_back, R.id.tv_save, R.id.image_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;

            case R.id.tv_save:
                startActivity(new Intent(this, PleteFamilyInfoActivity.class));
                break;

            // Search needs non-empty text; an empty box shows a hint toast and keeps the current
            // rows.
            case R.id.image_search:
                Log.d("MyFamilyActivity", "点击搜索图标");
                if (StringUtil.isEmpty(etSearch.getText().toString())) {
                    ToastUtils.showShort("请输入医院、科室或医生姓名");
                } else {
                    loadData();
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs each time the activity comes back from being stopped, for example after
        // the add form closes, so the list is fetched again with the current search text.
        loadData();
    }
}
