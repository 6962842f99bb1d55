/*
 * Shows a paged list of consultation messages and system messages under a two-segment tab bar. It
 * fetches ten items per request from one of two endpoints, chosen by signType. Tab selection,
 * pull-to-refresh and the adapter's load-more callback all lead into signWenZhen or signSystem.
 * Those methods read the shared page and signType fields when they build a request and again when
 * its reply arrives. When page is reset to 1, the next accepted reply replaces the list, and each
 * accepted non-empty reply advances page by one. Tapping a row opens the message in a web view and
 * puts the row back marked as read.
 */
package com.fenvaro.jkd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.MessageAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.MessageBean;
import com.fenvaro.jkd.bean.MessageWzBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息
 */
public class MessageActivity extends BaseNoveActivity {
    @BindView(R.id.tab_layout_sign)
    SegmentTabLayout tabLayoutSign;
    @BindView(R.id.rv_list_sign)
    RecyclerView rvListSign;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Both tabs share this one adapter, so consultation and system rows live in the same list, and
     * a page-1 reply from either tab replaces whatever is there.
     */
    private MessageAdapter messageAdapter;
    /**
     * Index 0 and 1 are the positions onTabSelect receives, and they double as the signType
     * values.
     */
    private String[] mTitles = {"问诊消息", "系统消息"};
    /**
     * Next page to request, counting from 1. Refresh and tab changes reset it to 1, and it only
     * grows after a successful non-empty reply.
     */
    private int page = 1;
    /**
     * Items asked for per request. A reply shorter than this closes load-more.
     */
    private int pageSize = 10;
    /**
     * mEmptyView is inflated once in initView and handed to the adapter whenever a reply has no
     * items.
     */
    private View mEmptyView, mHeadView;
    //0 wenzhen 1系统消息
    private int signType = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("消息");
        tvSave.setVisibility(View.INVISIBLE);
        // Inflated against the list's parent without attaching it, so its layout params come from
        // that parent while the adapter decides where it is shown.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) rvListSign.getParent(), false);
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tab listener only uses messageAdapter when a tab is tapped, and by then initAdapter
        // must already have created it.
        headView();
    }

    @Override
    protected void initData() {
        // Must run before the first request and the listeners below, since every reply handler and
        // listener works on messageAdapter.
        initAdapter();
        // First load is the consultation tab, matching signType's initial value of 0 and page 1.
        signWenZhen();
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more sends the current page, which already points one past the last page
                // received, to the endpoint of the active tab.
                if (signType == 0) {
                    signWenZhen();
                } else {
                    signSystem();
                }
            }
        }, rvListSign);
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page back at 1, the reply clears and refills the list instead of appending
                // to it.
                page = 1;
                if (signType == 0) {
                    signWenZhen();
                } else {
                    signSystem();
                }
            }
        });

    }

    private void headView() {
        tabLayoutSign.setTabData(mTitles);
        tabLayoutSign.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both tabs restart at page 1. The consultation branch empties the list at once,
                // while the system branch keeps the old rows until its page-1 reply replaces them.
                page = 1;
                if (position == 0) {
                    // signType is set before the request goes out, so reply handlers can tell
                    // replies meant for the other tab.
                    signType = position;
                    messageAdapter.getData().clear();
                    messageAdapter.notifyDataSetChanged();
                    signWenZhen();
                } else if (position == 1) {
                    signType = position;
                    signSystem();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    ArrayList<MultiItemEntity> list;

    private void initAdapter() {
        list = new ArrayList<>();
        // The list is passed to the adapter when it is built; later code reads rows through
        // messageAdapter.getData().
        messageAdapter = new MessageAdapter(list, this);
        messageAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rvListSign.setLayoutManager(new LinearLayoutManager(this));
        rvListSign.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row as a MessageBean.InforListBean to get its static page URL
                // and id for the detail screen.
                MessageBean.InforListBean bean = (MessageBean.InforListBean) adapter.getData().get(position);
                Intent intent = new Intent(MessageActivity.this, WebViewYeActivity.class);
                intent.putExtra("url", bean.getStaticUrl());
                intent.putExtra("title", "消息详情");
                intent.putExtra("id", bean.getId());
                intent.putExtra("message", "true");

                startActivity(intent);
                // After the detail screen is launched, the row is marked read locally, then
                // removed and reinserted at the same position so it redraws with its read state.
                bean.setIsRead("1");
                messageAdapter.remove(position);
                messageAdapter.addData(position, bean);
                messageAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Builds the consultation request from the current page. The observer keeps this map so its
     * pageNo can be compared with page when the reply arrives.
     */
    private void signWenZhen() {
        Map<String, String> map = new HashMap<>();
        // The token falls back to an empty string when none is stored.
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        map.put("pageNo", "" + page);
        map.put("pageSize", "" + pageSize);
        map.put("type", "0");
        map.put("inquisitionType", "0");
        HttpRequest.execute(new MyObserver<MessageWzBean>(this) {
            @Override
            public void onNext(MessageWzBean bean) {
                super.onNext(bean);
                // A reply for the other tab or for a page asked before a restart is stale.
                if (signType != 0 || !map.get("pageNo").equals(page + "")) {
                    // For example, page 3 is requested and then a refresh sets page to 1. The
                    // reply carries pageNo "3", which no longer matches "1", so it is dropped
                    // without touching the list or the spinner.
                    return;
                }
                if (swipRefresh != null)
                    swipRefresh.setRefreshing(false);
                if (bean.isSuccess()) {
                    if (bean.getInforList() != null && bean.getInforList().size() > 0) {
                        // Page 1 replaces the rows; any later page is appended after them.
                        if (page == 1) {
                            messageAdapter.getData().clear();
                            messageAdapter.addData(bean.getInforList());
                        } else {
                            messageAdapter.addData(bean.getInforList());
                        }
                        // Only advanced here, so an empty or failed reply leaves page unchanged,
                        // and the next load-more asks for that same page again.
                        page++;
                        // With pageSize 10, a reply of 7 items ends load-more. Exactly 10 keeps it
                        // open, and if the next request then returns nothing, the else branch
                        // below ends it.
                        if (bean.getInforList().size() < pageSize) {
                            messageAdapter.loadMoreEnd();
                        } else {
                            messageAdapter.setEmptyView(mEmptyView);
                            messageAdapter.loadMoreComplete();
                        }
                    } else {
                        messageAdapter.setEmptyView(mEmptyView);
                        messageAdapter.loadMoreEnd();
                    }
                } else {
                    // On a server-reported failure only a toast is shown; the spinner is already
                    // stopped and the load-more state is left as it was.
                    ToastUtils.showShort(bean.getRespMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A transport error stops the spinner and closes load-more. Scrolling then stops
                // asking for pages, while a pull-to-refresh starts over from page 1.
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                    messageAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.SHIPIN_TUWEN_WENZHEN, map, new TypeToken<MessageWzBean>() {
        }.getType());
    }

    /**
     * Same paging rules as signWenZhen, against the system-message endpoint with pushType 0.
     */
    private void signSystem() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        map.put("pageNo", "" + page);
        map.put("pageSize", "" + pageSize);
        map.put("pushType", "0");
        HttpRequest.execute(new MyObserver<MessageBean>(this) {

            @Override
            public void onNext(MessageBean bean) {
                super.onNext(bean);
                // The same stale-reply check as in signWenZhen, here tied to signType 1. A reply
                // arriving after a switch back to the consultation tab is dropped.
                if (signType != 1 || !map.get("pageNo").equals(page + "")) {
                    return;
                }
                if (swipRefresh != null)
                    swipRefresh.setRefreshing(false);
                if (bean.isSuccess()) {
                    if (bean.getInforList() != null && bean.getInforList().size() > 0) {
                        if (page == 1) {
                            messageAdapter.getData().clear();
                            messageAdapter.addData(bean.getInforList());
                        } else {
                            messageAdapter.addData(bean.getInforList());
                        }
                        page++;
                        if (bean.getInforList().size() < pageSize) {
                            messageAdapter.loadMoreEnd();
                        } else {
                            // Unlike signWenZhen, a full page does not set the empty view here; it
                            // is set only when a reply has no items.
                            messageAdapter.loadMoreComplete();
                        }
                    } else {
                        messageAdapter.setEmptyView(mEmptyView);
                        messageAdapter.loadMoreEnd();
                    }
                } else {
                    ToastUtils.showShort(bean.getRespMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (swipRefresh != null) {
                    swipRefresh.setRefreshing(false);
                    messageAdapter.loadMoreEnd();
                }
            }
        }, ApiUrl.SYSTEM_MESSAGE, map, new TypeToken<MessageBean>() {
        }.getType());
    }
}
