/*
 * Post detail screen: a header shows the post passed in the "bean" Parcelable extra, with a list
 * of that post's comments below it, fetched page by page from the server. initView reads the bean
 * before initAdapter builds the header from it, and initData then requests page 1. Reaching the
 * end of the list raises page and calls loadComment again. Its result replaces the list on page 1,
 * appends on later pages and sets the load-more state, and a failure steps page back. Tapping an
 * image in the header grid opens BigImageActivity with every image URL and the tapped index.
 */
package com.fenvaro.jkd.activity.hall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.hall.CommentImageListAdapter;
import com.fenvaro.jkd.adapter.hall.HallCommentAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.HallBean;
import com.fenvaro.jkd.bean.HallCommentBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.LoadImageUtil;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.RoundImageView;
import com.fenvaro.jkd.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布详情页面
 */

public class HallDetailActivity extends BaseNoveActivity implements View.OnClickListener {

    @BindView(R.id.rv_comment_list)
    RecyclerView mRvCommentList;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_callback)
    ImageView mImgCallback;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    private HallCommentAdapter commentAdapter;
    /**
     * Backing list handed to the comment adapter; later loads change the adapter's data through
     * setNewData and addData.
     */
    private List<HallCommentBean.InforListBean> commentList = new ArrayList<>();

    /**
     * One-based page of comments last requested. Load-more raises it before the request, and a
     * failed later page lowers it again for the retry.
     */
    private int page = 1;
    /**
     * Page size sent to the server, and also the threshold for deciding that a page was the last
     * one.
     */
    private int pageSize = 10;

    private List<HallBean.InforListBean.ImgUrlListBean> imageList;

    private CommentImageListAdapter imageListAdapter;
    private HallBean.InforListBean mBean;

    private RecyclerView rvImgList;
    /**
     * Divider inside the header. getHeadView sets it and getEmptyView hides it, so the header must
     * exist before any empty view is built.
     */
    private View mViewLine;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText("帖子详情");
        mImgCallback.setVisibility(View.VISIBLE);
        // Read before initAdapter, because building the header reads mBean; loadComment also sends
        // its id with every request.
        mBean = getIntent().getParcelableExtra("bean");
        //创建adapter
        initAdapter();
    }

    @Override
    protected void initData() {
        //加载评论
        loadComment();
    }

    @OnClick(R.id.img_callback)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mRvCommentList.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new HallCommentAdapter(R.layout.item_comment_list, commentList,this);
        // The header is inflated and filled only here, once; the listener passed in is set on the
        // image grid.
        commentAdapter.addHeaderView(getHeadView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }));
        mRvCommentList.setAdapter(commentAdapter);
        // Load-more is tied to mRvCommentList; each trigger moves to the next page before
        // requesting it.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadComment();
            }
        }, mRvCommentList);
        commentAdapter.setLoadMoreView(new CustomLoadMoreView("已显示所有评论"));
    }

    /**
     * @param listener 点击事件
     */
    private View getHeadView(View.OnClickListener listener) {
        // Inflating against the list's parent without attaching gives the view proper layout
        // params and leaves placement to the adapter.
        View view = getLayoutInflater().inflate(R.layout.item_comment_head, (ViewGroup) mRvCommentList.getParent(), false);
        RoundImageView mIvHead = (RoundImageView) view.findViewById(R.id.iv_desc_head);
        TextView mTvName = (TextView) view.findViewById(R.id.tv_name);
        TextView mTvTitle = (TextView) view.findViewById(R.id.tv_desc_title);
        TextView mTvContent = (TextView) view.findViewById(R.id.tv_desc_content);
        TextView mTvTime = (TextView) view.findViewById(R.id.tv_desc_time);
        TextView mTvCommentNumber = (TextView) view.findViewById(R.id.tv_desc_comment);
        mViewLine = view.findViewById(R.id.view_line);
        rvImgList = (RecyclerView) view.findViewById(R.id.rv_desc_content);

        if (mBean != null) {
            LoadImageUtil.loadPersonalHead(HallDetailActivity.this, mBean.photoImgPath, mIvHead);

            mTvName.setText(mBean.getCreaterName());
            mTvTitle.setText(mBean.getTitle());
            mTvContent.setText(mBean.getContent());
            mTvTime.setText(mBean.getCreatedate());
            // Appending "" turns the count into a String, so setText shows it as text and does not
            // treat the int as a string resource id.
            mTvCommentNumber.setText(mBean.getCommentCount() + "");
            rvImgList.setOnClickListener(listener);
        }

        // Runs even without a bean, so the grid always gets an adapter, over an empty list in that
        // case.
        initHeadImageList();
        return view;
    }

    /**
     * 跟随头部的图片列表
     */
    private void initHeadImageList() {
        if (mBean != null && mBean.imgUrlList != null && mBean.imgUrlList.size() > 0) {
            imageList = mBean.imgUrlList;
        } else {
            imageList = new ArrayList<>();
        }
        // Three columns: five images fill one row of three and a second row of two.
        rvImgList.setLayoutManager(new GridLayoutManager(this, 3));
        //创建adapter
        imageListAdapter = new CommentImageListAdapter(R.layout.item_image_list, imageList,this);
        rvImgList.setAdapter(imageListAdapter);
        imageListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HallDetailActivity.this, BigImageActivity.class);
                // Every URL is sent in grid order, so the tapped grid position is also its index
                // in img_urls and BigImageActivity opens on that image.
                List<HallBean.InforListBean.ImgUrlListBean> list = adapter.getData();
                ArrayList<String> img_urls = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        img_urls.add(list.get(i).imgUrl);
                    }
                }
                intent.putExtra("bigimg_url", img_urls);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    /**
     * 加载评论数据
     */
    private void loadComment() {
        Map<String, String> map = new HashMap<>();
        // Query for one comment page: the post id, the stored token, and the page number and size
        // as strings.
        map.put("id", mBean.getId());
        map.put("access_token", PrefUtils.getString(this, "token", ""));
        map.put("pageNo", page + "");
        map.put("pageSize", pageSize + "");

        HttpRequest.execute(new MyObserver<HallCommentBean>(this) {
            @Override
            public void onNext(HallCommentBean bean) {
                super.onNext(bean);
                if (bean.success) {
                    if (bean.inforList != null && bean.inforList.size() > 0) {
                        List<HallCommentBean.InforListBean> inforList = bean.inforList;
                        // Page 1 replaces the list, which also covers a retry after a failed first
                        // load; later pages append.
                        if (page == 1) {
                            commentAdapter.setNewData(inforList);
                        } else {
                            commentAdapter.addData(inforList);
                        }
                        // A short page ends load-more. With pageSize 10, a page of 7 calls
                        // loadMoreEnd, while a full page of 10 calls loadMoreComplete and allows
                        // one more request. If that request returns nothing, the branch below ends
                        // load-more.
                        if (inforList.size() < pageSize) {
                            commentAdapter.loadMoreEnd();
                        } else {
                            commentAdapter.loadMoreComplete();
                        }
                    } else {
                        //空值页面
                        commentAdapter.setEmptyView(getEmptyView(false));
                        // Keeps the header visible together with the empty view. When a later page
                        // comes back empty, the list is not empty, so the empty view stays hidden
                        // and only loadMoreEnd has a visible effect.
                        commentAdapter.setHeaderAndEmpty(true);
                        commentAdapter.loadMoreEnd();
                    }
                } else {
                    // A server-side failure shows the retry view and marks load-more as failed. A
                    // failed later page is taken back, so retrying asks for it again.
                    if (page > 1) {
                        page--;
                    }
                    commentAdapter.setHeaderAndEmpty(true);
                    commentAdapter.setEmptyView(getEmptyView(true));
                    commentAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors in the request itself take the same path as a failure reported by the
                // server.
                if (page > 1) {
                    page--;
                }
                commentAdapter.setEmptyView(getEmptyView(true));
                commentAdapter.setHeaderAndEmpty(true);
                commentAdapter.loadMoreFail();
            }
        }, ApiUrl.HALL_COMMENT, map, new TypeToken<HallCommentBean>() {
        }.getType());
    }

    /** 没有评论或评论加载失败时的视图
     * @param isError 是否加载失败
     */
    @SuppressLint("SetTextI18n")
    private View getEmptyView(boolean isError) {
        // A new view is inflated on every call; the error variant turns its text into a retry
        // button.
        View view = getLayoutInflater().inflate(R.layout.item_comment_empty, (ViewGroup) mRvCommentList.getParent(), false);

        TextView mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        if (isError) {
            mTvEmpty.setText("评论加载失败,点击重试");
            mTvEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retries with the current page number; this view shows only while no
                    // comment is listed, so that is page 1.
                    loadComment();
                }
            });
        } else {
            // With no comments, nothing follows the header, so its divider is hidden. mViewLine
            // comes from getHeadView, which runs before any load.
            mViewLine.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hall_detail;
    }
}
