/*
 * Shows a paged list of family members for the doctor passed in the "doctorId" extra, loaded
 * through HttpRequest with a MyProgressSubscriber. initView reads the doctor id, builds the
 * adapter with its item click handling, loads page 1, and hooks up refresh (back to page 1) and
 * load-more (next page) through the shared pageNumber field. Tapping a member whose sign state is
 * set but not "1" opens WriteBaseInfoActivity with the doctor and package extras from this
 * screen's intent plus that member's details. The "添加" button opens PleteFamilyInfoActivity, and
 * onRestart clears the list and reloads page 1, so changes made on other screens show up on
 * return.
 */
package com.fenvaro.jkd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.FamilyDoctorSignAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.FamilyDoctorSign;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyProgressSubscriber;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.StringUtil;
import com.fenvaro.jkd.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyDoctorSignActivity extends BaseNoveActivity {

	/**
	 * Set to the newest instance in initView so other code can reach this screen; nothing here
	 * clears it.
	 */
	public static FamilyDoctorSignActivity instance;

	/**
	 * img_callback has no click handler; only icon_back, bound separately as iconBack, closes the
	 * screen.
	 */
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
	@BindView(R.id.swipRefresh)
	SwipeRefreshLayout swipRefresh;

	private FamilyDoctorSignAdapter signAdapter;
	private View mEmptyView;
	private List<FamilyDoctorSign.InforListBean> list;
	private int pageNumber = 1;
	private int pageSize = 10;
	/**
	 * When it is null or empty, loadFamilyList shows a toast and sends no request, so the list
	 * stays empty.
	 */
	private String mDoctorId;
	/**
	 * Request codes checked in onActivityResult; only JIBING has a case there.
	 */
	private static final int INFO = 1;
	private static final int JIBING = 2;
	private static final int DRUG = 3;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_family_sign;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {

		tvTitle.setText("家人列表");
		tvSave.setText("添加");
		instance = this;
		// Read before the first loadFamilyList, which depends on it.
		mDoctorId = getIntent().getStringExtra("doctorId");
		mEmptyView = getLayoutInflater()
				.inflate(R.layout.item_empty, (ViewGroup) recyclerView.getParent(), false);
		initAdapter();

		loadFamilyList();

		swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNumber = 1;
				loadFamilyList();
			}
		});

		signAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				pageNumber += 1;
				loadFamilyList();
			}
		});
	}

	private void initAdapter() {
		list = new ArrayList<>();
		signAdapter = new FamilyDoctorSignAdapter(R.layout.item_family_sign, list, this);
		// Set at once, so the empty layout shows until the first page arrives.
		signAdapter.setEmptyView(mEmptyView);
		signAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(signAdapter);
		listener();
	}

	/**
	 * 点击事件
	 */
	@OnClick({R.id.icon_back, R.id.tv_save})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.icon_back:
			finish();
			break;
		case R.id.tv_save:
			// Started without a result; onRestart reloads the list when the user comes back.
			startActivity(new Intent(this, PleteFamilyInfoActivity.class));
			break;
		}
	}

	private void listener() {
		signAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// A null or empty sign state does nothing; "1" means already signed and only shows
				// a toast; any other value opens the form. Rows are read from list, the object
				// handed to the adapter.
				if (!StringUtil.isEmpty(list.get(position).getSignState())){
					if ("1".equals(list.get(position).getSignState())){
						ToastUtils.showShort("已签约完成");
					}else {
						Intent intent = new Intent(FamilyDoctorSignActivity.this, WriteBaseInfoActivity.class);
						// Each of these is copied unchanged from this screen's intent; an extra
						// that is absent is passed on as null.
						intent.putExtra("doctorId", getIntent().getStringExtra("doctorId"));
						intent.putExtra("doctorName", getIntent().getStringExtra("doctorName"));
						intent.putExtra("selectTaoCan", getIntent().getStringExtra("selectTaoCan"));
						intent.putExtra("selectTime", getIntent().getStringExtra("selectTime"));
						intent.putExtra("serviceFeeRemark", getIntent().getStringExtra("serviceFeeRemark"));
						intent.putExtra("endDate", getIntent().getStringExtra("endDate"));
						intent.putExtra("startDate", getIntent().getStringExtra("startDate"));
						intent.putExtra("orderId",  "123456");
						intent.putExtra("name", list.get(position).getName());
						// A missing sex label is sent as "", so the next screen never receives
						// null for it.
						if (list.get(position).getSexLabel() != null) {
							intent.putExtra("sexLabel", list.get(position).getSexLabel());
						} else {
							intent.putExtra("sexLabel", "");
						}
						intent.putExtra("age", list.get(position).getAge());
						intent.putExtra("tel", list.get(position).getTel());
						intent.putExtra("id", list.get(position).getId());

						intent.putExtra("sex", list.get(position).getSex());
						intent.putExtra("cityCode", list.get(position).getCity());
						intent.putExtra("province", list.get(position).getProvince());
						// Province label and city label are joined with no separator, so "A" and
						// "B" become "AB"; if either is null, an empty string is sent.
						if (list.get(position).getProvinceLabel() != null && list.get(position).getCityLabel() != null) {
							intent.putExtra("cityLabel", list.get(position).getProvinceLabel() +
									list.get(position).getCityLabel());
						} else {
							intent.putExtra("cityLabel", "");
						}

						startActivity(intent);
					}
				}

			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are looked at, and of those only JIBING.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case JIBING:
				String rela = data.getStringExtra("");
				String hxxt = data.getStringExtra("hxxt");
				String xhxt = data.getStringExtra("xhxt");
				String xhuaxt = data.getStringExtra("xhuaxt");
				String mnxt = data.getStringExtra("mnxt");
				String xyxt = data.getStringExtra("xyxt");
				String nfbxt = data.getStringExtra("nfbxt");
				String dxhyy = data.getStringExtra("dxhyy");
				String qita = data.getStringExtra("qita");
				break;
			}
		}
	}

	/**
	 * The request carries the doctor id, token and page. Page 1 replaces the list, later pages
	 * extend it.
	 */
	private void loadFamilyList() {
		Map<String, String> map = new HashMap<>();
		// Checked before any request parameters are used.
		if (TextUtils.isEmpty(mDoctorId)) {
			ToastUtils.showShort("医生id为空");
			return;
		}
		map.put("id", mDoctorId);
		// A missing token is sent as an empty string.
		map.put("access_token", PrefUtils.getString(this, "token", ""));
		map.put("pageNo", pageNumber + "");
		map.put("pageSize", pageSize + "");
		HttpRequest.execute(new MyProgressSubscriber<FamilyDoctorSign>(this) {

			@Override
			public void onNext(FamilyDoctorSign familyDoctorSign) {
				// The subscriber's own onNext runs first, then the list is updated.
				super.onNext(familyDoctorSign);
				// The swipRefresh field is null after unbind, so this check skips the spinner
				// update then.
				if (swipRefresh != null) {
					swipRefresh.setRefreshing(false);
				}
				if (familyDoctorSign.isSuccess()) {
					if (familyDoctorSign.getInforList() != null && familyDoctorSign.getInforList().size() > 0) {

						// Tests the pageNumber field as it is when the response arrives.
						if (pageNumber == 1) {
							signAdapter.getData().clear();
							signAdapter.addData(familyDoctorSign.getInforList());
						} else {
							signAdapter.addData(familyDoctorSign.getInforList());
						}
						// With pageSize 10, 7 items end paging, while 10 items allow another
						// load-more request.
						if (familyDoctorSign.getInforList().size() < pageSize) {
							signAdapter.loadMoreEnd();
						} else {
							signAdapter.setEmptyView(mEmptyView);
							signAdapter.loadMoreComplete();
						}
					} else {
						// Success with no items: paging ends, and the empty view shows if the list
						// holds no rows.
						signAdapter.setEmptyView(mEmptyView);
						signAdapter.loadMoreEnd();
					}

				}
			}
		}, ApiUrl.FAMILYdOCTOR_LIST, map, new TypeToken<FamilyDoctorSign>() {
		}.getType());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Resets paging and clears the visible rows before reloading, so old rows do not stay on
		// screen on the way back from another activity.
		pageNumber = 1;
		signAdapter.getData().clear();
		signAdapter.notifyDataSetChanged();
		loadFamilyList();
	}

}
