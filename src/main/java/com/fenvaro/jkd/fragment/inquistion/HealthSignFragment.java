/*
 * Shows two signed lists, family members and doctors, in one RecyclerView switched by a
 * two-segment tab bar. initView builds the empty view and the tab bar. initData creates the
 * adapter, which loads the family list at once, and registers load-more. The shared page and
 * signType fields decide what load-more fetches. Both loaders send the stored token and page to
 * their endpoint, replace the rows on page 1, append on later pages, and advance page only after a
 * non-empty successful response.
 */
package com.fenvaro.jkd.fragment.inquistion;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.SignAdapter;
import com.fenvaro.jkd.base.BaseNoveFragment;
import com.fenvaro.jkd.bean.SignDoctorBean;
import com.fenvaro.jkd.bean.SignPersonalBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @description: 签约
 */
public class HealthSignFragment extends BaseNoveFragment {

    private View mEmptyView;
    /**
     * Tab labels: index 0 maps to the family list and index 1 to the doctor list in onTabSelect.
     */
    private String[] mTitles = {"签约家人", "签约医生"};
    private View mHeadView;
    /**
     * Next page to request for whichever tab is active; every tab selection resets it to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Active tab, changed only when a tab is selected: 0 loads through signFamily and 1 through
     * signDoctor.
     */
    private int signType=0;
    private SignAdapter mSignAdapter;
    /**
     * Initial rows given to the adapter, typed as MultiItemEntity so family and doctor beans can
     * share one list.
     */
    ArrayList<MultiItemEntity> list;
    @BindView(R.id.rv_list_sign)
    RecyclerView mRvListSign;

    @BindView(R.id.tab_layout_sign)
    SegmentTabLayout mTabLayout;

    @Override
    protected void initView() {
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRvListSign.getParent(), false);
        headView();
    }

    @Override
    protected void initData() {
        initAdapter();
        mSignAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Load-more follows the last selected tab; any signType other than 0 loads
                // doctors.
                if (signType==0) {
                    signFamily();
                } else {
                    signDoctor();
                }
            }
        }, mRvListSign);
    }

    private void headView() {
        mTabLayout.setTabData(mTitles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Toast.makeText(getActivity(), "position" + position, Toast.LENGTH_SHORT).show();
                // Changing tab resets page, so the first response replaces the other tab's rows
                // instead of appending to them.
                page = 1;

                // Only positions 0 and 1 reach a loader; any other value just resets page.
                if (position == 0) {
                    signType=position;
                    signFamily();
                } else if (position == 1) {
                    signType=position;
                    signDoctor();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    private void initAdapter() {
        list = new ArrayList<>();
        mSignAdapter = new SignAdapter(list, getActivity());
        mSignAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The empty view is set once here and serves both tabs.
        mSignAdapter.setEmptyView(mEmptyView);
        mRvListSign.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvListSign.setAdapter(mSignAdapter);
        // The family tab loads right away, matching signType's starting value 0 and page 1.
        signFamily();
    }

    private void signFamily() {
        Map<String, String> params = new HashMap<>();
        // The token defaults to an empty string when none is stored.
        params.put("access_token", PrefUtils.getString(getActivity(), "token", ""));
        params.put("pageNo", "" + page);
        params.put("pageSize", "" + pageSize);

        HttpRequest.execute(new MyObserver<SignPersonalBean>(getActivity()) {

            @Override
            public void onNext(SignPersonalBean signPersonalBean) {
                super.onNext(signPersonalBean);
                // A response with success false leaves the rows and the load-more state untouched.
                if (signPersonalBean.isSuccess()) {
                    //签约家人
                    if (signPersonalBean.getInforList() != null && signPersonalBean.getInforList().size() > 0) {

                        // Page 1 replaces the adapter's rows, so rows from the other tab are removed.
                        if (page == 1) {
                            // The bean list is copied into a new list typed by MultiItemEntity to
                            // match setNewData's element type.
                            mSignAdapter.setNewData(new ArrayList<MultiItemEntity>(signPersonalBean.getInforList()));
                        } else {
                            mSignAdapter.addData(signPersonalBean.getInforList());
                        }
                        page++;
                        // Example: with pageSize 10, a 4-row page ends load-more, while a 10-row
                        // page keeps it open and the next request asks for page 2.
                        if (signPersonalBean.getInforList().size() < pageSize) {
                            mSignAdapter.loadMoreEnd();

                        } else {
                            mSignAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty first page clears the other tab's rows. Load-more ends.
                        if (page == 1) {
                            mSignAdapter.setNewData(null);
                        }
                        mSignAdapter.loadMoreEnd();
                    }
                }
            }

        }, ApiUrl.SIGNJIAREN, params, new TypeToken<SignPersonalBean>() {
        }.getType());
    }

    private void signDoctor() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", PrefUtils.getString(getActivity(), "token", ""));
        params.put("pageNo", "" + page);
        params.put("pageSize", "" + pageSize);

        // Same flow as signFamily, but using MyProgressSubscriber, the doctor endpoint and
        // SignDoctorBean.
        HttpRequest.execute(new MyProgressSubscriber<SignDoctorBean>(getActivity()) {
            @Override
            public void onNext(SignDoctorBean signDoctorBean) {
                super.onNext(signDoctorBean);
                if (signDoctorBean.isSuccess()) {
                    //签约医生
                    if (signDoctorBean.getInforList() != null && signDoctorBean.getInforList().size() > 0) {

                        if (page == 1) {
                            mSignAdapter.setNewData(new ArrayList<MultiItemEntity>(signDoctorBean.getInforList()));
                        } else {
                            mSignAdapter.addData(signDoctorBean.getInforList());
                        }
                        page++;
                        if (signDoctorBean.getInforList().size() < pageSize) {
                            mSignAdapter.loadMoreEnd();

                        } else {
                            mSignAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty first page clears the other tab's rows. Load-more ends.
                        if (page == 1) {
                            mSignAdapter.setNewData(null);
                        }
                        mSignAdapter.loadMoreEnd();
                    }
                }
            }
        }, ApiUrl.SIGNDOCTOR, params, new TypeToken<SignDoctorBean>() {
        }.getType());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_sign;
    }


}
