/*
 * Shows a paged list of self-pickup drug stores, fetched page by page with an OkHttp form POST.
 * initView sets up the title, back button, empty and error views and the adapter, hooks up
 * swipe-to-refresh and load-more, then requests page 1. pageNumber is the shared paging state:
 * refresh and the error view's retry reset it to 1, and load-more increments it before each
 * request. loadData hands OkHttp's worker-thread result to the UI thread. There page 1 replaces
 * the rows, later pages are appended, and a page shorter than pageSize stops further load-more
 * requests.
 */
package com.fenvaro.jkd.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.DrugStoreListAdapter;
import com.fenvaro.jkd.base.BaseActivity;
import com.fenvaro.jkd.bean.DrugStoreBean;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.utils.PrefUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自取药店列表
 */
public class DrugStoreListActivity extends BaseActivity {

	/**
	 * Assigned by DrugStoreListActivity_ViewBinding, which looks each one up by id in the content
	 * view.
	 */
	@BindView(R.id.icon_back)ImageView imgCallback;
	@BindView(R.id.tv_title)TextView tvTitle;
	@BindView(R.id.recyclerView)RecyclerView recyclerView;
	@BindView(R.id.swipRefresh)SwipeRefreshLayout swipRefresh;
	@BindView(R.id.tv_save)TextView tvSave;

	private DrugStoreListAdapter listAdapter;
	/**
	 * Handed to the adapter as its empty view: this one after a successful response, mErrorView
	 * after a network failure.
	 */
	private View mEmptyView;
	private View mErrorView;
	/**
	 * The same list object is given to the adapter's constructor.
	 */
	private List<DrugStoreBean.InforListBean> list;
	/**
	 * 1-based page sent as pageNo; load-more raises it before calling loadData, so after pages 1
	 * and 2 the next scroll requests "3".
	 */
	private int pageNumber = 1;
	/**
	 * Also the end-of-data test: a page with fewer items than this calls loadMoreEnd.
	 */
	private int pageSize = 10;

	@Override
	protected void initUtils() {

	}

	@Override
	protected void initView() {
		tvTitle.setText("自取药店");
		imgCallback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvSave.setVisibility(View.INVISIBLE);

		// Inflated against the RecyclerView's parent for layout params, but not attached; they
		// only appear once passed to setEmptyView.
		mEmptyView = getLayoutInflater().inflate(R.layout.item_empty, (ViewGroup) recyclerView.getParent(),
				false);
		mErrorView = getLayoutInflater().inflate(R.layout.item_error, (ViewGroup) recyclerView.getParent(), false);

		initAdapter();
		swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Back to page 1 so the response replaces the rows instead of appending to them.
				pageNumber=1;
				loadData(String.valueOf(pageNumber));
			}
		});
		listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				pageNumber = pageNumber + 1;
				loadData(String.valueOf(pageNumber));
			}
		});
		// Must come after initAdapter, because the response callback writes into listAdapter.
		loadData(String.valueOf(pageNumber));
		// The error layout's ll_refrsh row acts as a retry button that reloads page 1.
		LinearLayout llRefrsh = mErrorView.findViewById(R.id.ll_refrsh);

		llRefrsh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				reFresh();
			}
		});

	}

	private void reFresh() {
		// Posted to the view's message queue, so the spinner is switched on and the reload starts
		// on the UI thread.
		swipRefresh.post(new Runnable() {
			@Override
			public void run() {
				swipRefresh.setRefreshing(true);
				pageNumber = 1;
				loadData(String.valueOf(pageNumber));
			}
		});
	}


	private void initAdapter() {
		list=new ArrayList<>();
		// The adapter renders list directly, so addData and getData().clear() change what is
		// shown.
		listAdapter = new DrugStoreListAdapter(R.layout.item_drugstore_list, list,this);
		listAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(listAdapter);

		listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The address comes from the adapter's current data at the tapped position.
				Toast.makeText(DrugStoreListActivity.this, "地址："+listAdapter.getData().get(position).getAddress(), Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Posts the token, the "officeId" pref as parentId, and the page number and size. The result
	 * replaces the list when the requested page is 1 and extends it otherwise.
	 */
	private void loadData(String pageNo) {

		String token = PrefUtils.getString(this, "token", null);
		// Each call builds a new OkHttpClient.
		OkHttpClient client = new OkHttpClient();
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("access_token", token);
		builder.add("parentId", PrefUtils.getString(this,"officeId",""));
		builder.add("pageNo", ""+pageNo);
		builder.add("pageSize", ""+pageSize);
		client.newCall(new Request.Builder().url(ApiUrl.STORE_LIST).post(builder.build()).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// OkHttp calls back on a worker thread; views must be touched on the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// unbind() in the binding class sets swipRefresh to null, so this check
						// skips all view work once the views are released.
						if (swipRefresh != null) {
							swipRefresh.setRefreshing(false);
							listAdapter.setEmptyView(mErrorView);
							// Stops load-more after a failure; a swipe or a tap on the error view
							// starts over at page 1.
							listAdapter.loadMoreEnd();
						}
					}
				});
				Log.e("<<<<<<<<<<<", String.valueOf(e.getMessage()));
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String json = response.body().string();
				// The body is read on the worker thread, before the UI hop; it is only parsed as
				// JSON for a 2xx status.
				final DrugStoreBean storeBean = response.isSuccessful() ? new Gson().fromJson(json, DrugStoreBean.class) : null;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (swipRefresh != null) {
							swipRefresh.setRefreshing(false);
						}
						// When isSuccess is false, or an error status or empty body left no bean,
						// the list and paging state are left as they were.
						if (storeBean != null && storeBean.isSuccess()) {
							if (storeBean.getInforList()!=null && storeBean.getInforList().size()>0){

								// Tests the pageNo string captured for this request, not the
								// current pageNumber field, so a later increment cannot change the
								// branch.
								if ("1".equals(pageNo)){
									listAdapter.getData().clear();
									listAdapter.addData(storeBean.getInforList());
								}else {
									listAdapter.addData(storeBean.getInforList());
								}
								// With pageSize 10, a page of 7 ends paging, while a full page of
								// 10 calls loadMoreComplete so the next scroll asks for another
								// page.
								if (storeBean.getInforList().size()<pageSize) {
									listAdapter.loadMoreEnd();
								} else {
									listAdapter.setEmptyView(mEmptyView);
									listAdapter.loadMoreComplete();
								}
							}else {
								// A successful response with no items ends paging; if no rows are
								// loaded yet, mEmptyView is shown.
								listAdapter.setEmptyView(mEmptyView);
								listAdapter.loadMoreEnd();
							}

						}
					}
				});
			}
		});
	}
	
	@Override
	protected int getContentViewResourceId() {
		// This layout must contain every id bound by the binding class.
		return R.layout.activity_my_order;
	}

	@Override
	protected void initListener() {

	}

}
