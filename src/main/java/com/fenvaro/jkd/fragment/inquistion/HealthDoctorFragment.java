/*
 * Shows a paged, grouped list of doctors or teams, where each group row from the server carries
 * its members as sub-items. Two tabs set docType to "0" or "1", clear the type filter and reload
 * from page 1. The type button toggles a dropdown popup whose flow layout lists types fetched from
 * DOCTORTYPE. Tapping a tag sets medicine and reloads. Every loadData call, whether from refresh,
 * load-more, a tab or a tag, reads the shared fields page, docType and medicine. isMedicineFlag
 * tracks the button's arrow state; it is flipped when the button opens the popup and flipped back
 * when the popup is dismissed.
 */
package com.fenvaro.jkd.fragment.inquistion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.HealthDoctorAdapter;
import com.fenvaro.jkd.base.BaseNoveFragment;
import com.fenvaro.jkd.bean.DoctorTeamBean;
import com.fenvaro.jkd.bean.DoctorTypeBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.view.CommonPopupWindow;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HealthDoctorFragment extends BaseNoveFragment implements View.OnClickListener {
    @BindView(R.id.tv_doctor)
    TextView mTvDoctor;//医生

    @BindView(R.id.tv_team)
    TextView mTvTeam;//团队/专家团队

    @BindView(R.id.tv_my_type)
    TextView mTvMyGz;//类型筛选

    @BindView(R.id.ll_type)
    LinearLayout mLlType;//类型筛选

    @BindView(R.id.rv_doctor_list)
    RecyclerView mRvDoctorList;

    /**
     * Anchor view that the type popup drops down beneath.
     */
    @BindView(R.id.id_view)
    View mView;

    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * A new popup is built each time the type button is pressed while none is showing.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Null until the popup is first built, so setData does nothing before then. A type list that
     * arrives earlier is applied when the popup's child-view callback calls setData.
     */
    private TagFlowLayout mFlowLayout;
    private LayoutInflater mInflater;
    /**
     * Null until a DOCTORTYPE request succeeds; pressing the type button while it is still null
     * sends the request again.
     */
    private List<DoctorTypeBean.InforListBean> mDoctorTypeList;

    private HealthDoctorAdapter mHealthDoctorAdapter;
    /**
     * List passed to the adapter's constructor. Refresh, tab and tag actions clear it before
     * reloading.
     */
    private ArrayList<MultiItemEntity> mMultiItemEntities;

    /**
     * docType is "0" after the tv_doctor tab and "1" after tv_team. medicine holds the chosen
     * tag's value and is empty when there is no type filter.
     */
    private String docType, medicine;
    private int page = 1;
    private int pageSize = 10;

    /**
     * True while the type dropdown is open in a normal open/close cycle. setTextType reads it to
     * pick the button's color and arrow icon.
     */
    private boolean isMedicineFlag = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_doctor_team;
    }

    @Override
    protected void initView() {
        // Fetching types here lets the tag list be ready before the popup is first opened.
        page = 1;
        mTvDoctor.setTextColor(getResources().getColor(R.color.tab_text_press));
        initAdapter();
        getDoctorType();
    }

    private void initAdapter() {
        mMultiItemEntities = new ArrayList<>();
        mHealthDoctorAdapter = new HealthDoctorAdapter(mMultiItemEntities, getActivity());
        mRvDoctorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvDoctorList.setAdapter(mHealthDoctorAdapter);
    }

    private ArrayList<MultiItemEntity> generateData() {
        int lv0Count = 9;
        int lv1Count = 3;

        String[] nameList = {"Bob", "Andy", "Lily", "Brown", "Bruce"};
        Random random = new Random();

        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < lv0Count; i++) {
            DoctorTeamBean.InforListBean lv0 = new DoctorTeamBean.InforListBean();
            for (int j = 0; j < lv1Count; j++) {
                lv0.addSubItem(new DoctorTeamBean.InforListBean.UserListBean());
            }
            res.add(lv0);
        }

        return res;
    }

    @Override
    protected void initData() {
        // Defaults match the doctor tab that initView highlights: docType "0" and no type filter.
        docType = "0";
        medicine = "";
        loadData();
        // Refresh keeps the current tab and filter and only starts over from page 1.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mMultiItemEntities.clear();
                loadData();
            }
        });

        // Load-more sends the page number that the last successful reply already advanced.
        mHealthDoctorAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, mRvDoctorList);
    }

    /**
     * 医生
     * 团队/专家
     * 类型筛选弹窗
     */
    @OnClick({R.id.tv_team, R.id.tv_doctor, R.id.ll_type})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_doctor:
                mTvDoctor.setTextColor(getResources().getColor(R.color.tab_text_press));
                mTvTeam.setTextColor(getResources().getColor(R.color.tab_text_up));
                docType = "0";
                medicine = "";
                // Switching to the doctor tab drops the type filter, empties the shown rows at once
                // and reloads from page 1.
                mMultiItemEntities.clear();
                page = 1;
                mHealthDoctorAdapter.getData().clear();
                mHealthDoctorAdapter.notifyDataSetChanged();
                loadData();
                break;

            // Same as the doctor case, but with docType "1" and the highlight swapped.
            case R.id.tv_team:
                mTvDoctor.setTextColor(getResources().getColor(R.color.tab_text_up));
                mTvTeam.setTextColor(getResources().getColor(R.color.tab_text_press));
                docType = "1";
                medicine = "";
                mMultiItemEntities.clear();
                page = 1;
                mHealthDoctorAdapter.getData().clear();
                mHealthDoctorAdapter.notifyDataSetChanged();
                loadData();
                break;

            case R.id.ll_type:
                // The flag is flipped here and flipped back by the popup's dismiss listener.
                isMedicineFlag = !isMedicineFlag;
                // The type list is requested again if an earlier request failed or has not
                // returned. The popup still opens right away, and the reply fills it through
                // setData once mFlowLayout is set.
                if (mDoctorTypeList == null) {
                    getDoctorType();
                }
                setTextType();
                showDownPop(mView);
                break;
        }
    }

    private void setTextType() {
        if (isMedicineFlag) {
            //展开状态
            mTvMyGz.setTextColor(getResources().getColor(R.color.tab_text_press));
            mTvMyGz.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.shouqi_icon), null);
        } else {
            //收起状态
            mTvMyGz.setTextColor(getResources().getColor(R.color.tab_text_up));
            mTvMyGz.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xiala_icon), null);
        }
    }

    /**
     * Only a successful reply stores the list; otherwise mDoctorTypeList stays as it was.
     */
    private void getDoctorType() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", PrefUtils.getString(getActivity(), "token", ""));
        HttpRequest.execute(new MyProgressSubscriber<DoctorTypeBean>(getActivity()) {
            @Override
            public void onNext(DoctorTypeBean doctorTypeBean) {
                super.onNext(doctorTypeBean);
                if (doctorTypeBean.isSuccess()) {
                    mDoctorTypeList = doctorTypeBean.getInforList();
                    setData();
                }
            }
        }, ApiUrl.DOCTORTYPE, map, new TypeToken<DoctorTypeBean>() {
        }.getType());
    }

    public void showDownPop(View view) {
        // A second press while the popup is showing creates no new popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.item_doctor_type_pup)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        // Stores the inflater and the popup's flow layout that setData needs, then
                        // fills the layout from mDoctorTypeList.
                        mInflater = LayoutInflater.from(getActivity());
                        mFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
                        setData();
                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAsDropDown(view);
        // Any dismissal, including the one from a tag click, flips the flag back and restores the
        // collapsed arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isMedicineFlag = !isMedicineFlag;
                setTextType();
            }
        });
    }

    private void setData() {
        // Does nothing until the popup has supplied mFlowLayout.
        if (mFlowLayout != null) {
            mFlowLayout.setAdapter(new TagAdapter<DoctorTypeBean.InforListBean>(mDoctorTypeList) {
                @Override
                public View getView(FlowLayout parent, int position, DoctorTypeBean.InforListBean inforListBean) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_tv,
                            mFlowLayout, false);
                    tv.setText(inforListBean.getLabel());
                    return tv;
                }
            });

            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // position indexes mDoctorTypeList, the same list the tag adapter displays. A
                    // tap keeps docType, sets the filter to the tag's value, closes the popup and
                    // reloads from page 1. Returning true marks the tap as handled.
                    DoctorTypeBean.InforListBean inforListBean = mDoctorTypeList.get(position);
                    page = 1;
                    medicine = inforListBean.getValue();
                    popupWindow.dismiss();
                    mMultiItemEntities.clear();
                    loadData();
                    return true;
                }
            });

        }
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("docType", docType);
        // medicine must not be null here; initData sets it to "" before the first call. The value
        // is trimmed, and an empty value means no type filter.
        map.put("medicine", medicine.trim());
        map.put("access_token", PrefUtils.getString(getActivity(), "token", ""));
        map.put("pageNo", "" + page);
        map.put("pageSize", "" + pageSize);
        HttpRequest.execute(new MyProgressSubscriber<DoctorTeamBean>(getActivity()) {
            @Override
            public void onNext(DoctorTeamBean doctorTeamBean) {
                super.onNext(doctorTeamBean);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // An unsuccessful reply, or one arriving after the view is gone (its bound views
                // unbound to null), only stops the refresh indicator.
                if (doctorTeamBean.success && mRvDoctorList != null) {
                    // Example: a group whose userList has 3 users becomes one group row with 3
                    // sub-items. A group with a null or empty userList gets no sub-items but is
                    // still listed.
                    if (doctorTeamBean.inforList != null && doctorTeamBean.inforList.size() > 0) {
                        mMultiItemEntities.clear();
                        List<MultiItemEntity> groupList = new ArrayList<>();
                        for (int i = 0; i < doctorTeamBean.inforList.size(); i++) {
                            DoctorTeamBean.InforListBean lv0 = doctorTeamBean.inforList.get(i);
                            if (doctorTeamBean.inforList.get(i).userList != null && doctorTeamBean.inforList.get(i).userList.size() > 0) {
                                for (int j = 0; j < doctorTeamBean.inforList.get(i).userList.size(); j++) {
                                    lv0.addSubItem(doctorTeamBean.inforList.get(i).userList.get(j));
                                }
                            }
                            groupList.add(lv0);
                        }

                        // Page 1 replaces the shown groups; later pages are appended.
                        if (page == 1) {
                            mHealthDoctorAdapter.setNewData(groupList);
                        } else {
                            mHealthDoctorAdapter.addData(groupList);
                        }

                        // The page-size test counts groups, not users. Example: page 1 returns 10
                        // groups, so page becomes 2 and loadMoreComplete allows another request.
                        // Had it returned 6 groups, loadMoreEnd would stop paging.
                        page++;
                        if (doctorTeamBean.inforList.size() < pageSize) {
                            mHealthDoctorAdapter.loadMoreEnd();
                        } else {
                            mHealthDoctorAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty first page clears every row, shows a toast and the empty view,
                        // and ends load-more. An empty later page only ends load-more and keeps
                        // the rows already shown.
                        if (page == 1) {
                            Toast.makeText(getActivity(), "暂无此类型数据", Toast.LENGTH_SHORT).show();
                            mHealthDoctorAdapter.getData().clear();
                            mHealthDoctorAdapter.notifyDataSetChanged();
                            mMultiItemEntities.clear();
                            mHealthDoctorAdapter.setEmptyView(getEmptyView());
                            mHealthDoctorAdapter.loadMoreEnd();
                        } else {
                            mHealthDoctorAdapter.loadMoreEnd();
                        }

                    }


                }
            }

            @Override
            public void onError(Throwable e) {
                // page keeps its value on error, so the next load asks for the same page.
                super.onError(e);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, ApiUrl.USERORGROUPLIST, map, new TypeToken<DoctorTeamBean>() {
        }.getType());

    }

    /**
     * The parent is passed only so the layout gets matching layout params; false keeps the
     * inflated view unattached, and the adapter then hosts it as its empty view.
     */
    public View getEmptyView() {
        return getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) mRvDoctorList.getParent(), false);
    }

}
