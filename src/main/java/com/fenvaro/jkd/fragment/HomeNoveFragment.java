/*
 * Runs the home screen: a health score fetched from the server, a pager with six tabs, a toolbar
 * that fades in as the page scrolls, and a scan button. initView wires the scroll fade and starts
 * the bars transparent. initData builds the tabs and runs the version check. onResume refetches
 * the score and message count each time the fragment comes back. HomeNoveFragment_ViewBinding
 * fills the @BindView fields and nulls them in unbind, so network replies that arrive late must
 * check for null views before touching them.
 */
package com.fenvaro.jkd.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.activity.ScannerActivity;
import com.fenvaro.jkd.adapter.VpAdapter.IndexFragementAdapter;
import com.fenvaro.jkd.bean.MainInfoBean;
import com.fenvaro.jkd.bean.MessageCount;
import com.fenvaro.jkd.common.AppConfig;
import com.fenvaro.jkd.fragment.base.BaseMainFragment;
import com.fenvaro.jkd.retrofit.ApiUrl;
import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.fenvaro.jkd.utils.LogUtils;
import com.fenvaro.jkd.utils.NotificationUtil;
import com.fenvaro.jkd.utils.PrefUtils;
import com.fenvaro.jkd.utils.UpdateAppHelper;

import java.util.HashMap;
import java.util.Map;

public class HomeNoveFragment extends BaseMainFragment implements View.OnClickListener {
    private static final String TAG = "HomeNoveFragment";
    private int page = 1, pageSize = 10;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_health_number)
    TextView mTvHealthNumber;
    @BindView(R.id.img_callback)
    ImageView mImgCallback;
    @BindView(R.id.fake_status_bar)
    View mView;
    @BindView(R.id.tv_bottom_view)
    TextView mTvBottomView;
    @BindView(R.id.index_tab_layout)
    TabLayout mIndexTabLayout;
    @BindView(R.id.indexpager)
    ViewPager mViewPager;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    /**
     * Sent as the "type" parameter of the health-score request.
     */
    private String tc = "tc";
    /**
     * Starts true, and onResume sets it to false, so after the first resume the bottom-of-scroll
     * branch sees false.
     */
    private boolean loadMoreEnd=true;

    private String recipeId;

    public static HomeNoveFragment newInstance() {
        Bundle args = new Bundle();
        HomeNoveFragment fragment = new HomeNoveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade runs over the height of the score view. If that height is 200px,
                // scrollY 50 gives min 50, ratio 0.25 and alpha 63, and any scroll of 200px or
                // more gives 255.
                int heightPixelRange = mTvHealthNumber.getHeight();

                final int minHeightPixelRange = Math.min(scrollY, heightPixelRange);
                // The cast to float avoids integer division, which would give only 0 or 1. Before
                // layout, when the height is 0, the division is 0f/0 = NaN, which casts to alpha
                // 0.
                final float deltaRatio = (float) minHeightPixelRange / heightPixelRange;
                final int newAlpha = (int) (deltaRatio * 255);
                setAnyBarAlpha(newAlpha);

                // The child's height minus the viewport height is the largest possible scroll
                // offset, so equality means the view sits exactly at the bottom.
                if (scrollY == v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()){
                    LogUtils.e("BOTTOM SCROLL");
                    if (loadMoreEnd){

                    }
                }
            }
        });
        // Starts the bars fully transparent to match scroll position zero before any scroll event
        // fires.
        setAnyBarAlpha(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the paging state and requests fresh data, so returning from another
        // screen shows an updated score.
        page = 1;
        loadMoreEnd = false;
        loadHealth();
        getMessageCount();
    }

    @Override
    protected void initData() {
        tabData();
        // The notification prompt appears only when no update is needed and notifications are off,
        // so both prompts never come from one check. A reply after the main screen closed asks
        // nothing.
        UpdateAppHelper.checkVersion(getActivity(), ApiUrl.UPDATE_URL, new UpdateAppHelper.UpgradeVersionInf() {
            @Override
            public void upgrade(boolean needUpdate) {
                if (!needUpdate && getActivity() != null) {
                    if (!NotificationUtil.checkNotifySetting(getActivity())) {
                        dialogShow();
                    }
                }
            }
        });

    }


    /**
     * Adds six tabs, then gives the pager an adapter built from the same six strings in the same
     * order. setupWithViewPager then rebuilds the tab strip from that adapter, so the two lists
     * must stay aligned.
     */
    private void tabData() {
        mIndexTabLayout.addTab(mIndexTabLayout.newTab().setText(R.string.quanbu));
        mIndexTabLayout.addTab(mIndexTabLayout.newTab().setText(R.string.manbing));
        mIndexTabLayout.addTab(mIndexTabLayout.newTab().setText(R.string.ertong));
        mIndexTabLayout.addTab(mIndexTabLayout.newTab().setText(R.string.nanxing));
        mIndexTabLayout.addTab(mIndexTabLayout.newTab().setText(R.string.nvxing));
        mIndexTabLayout.addTab(mIndexTabLayout.newTab().setText(R.string.yingji));
        mViewPager.setAdapter(new IndexFragementAdapter(getChildFragmentManager(), getString(R.string.quanbu)
                , getString(R.string.manbing), getString(R.string.ertong)
                , getString(R.string.nanxing), getString(R.string.nvxing),
                getString(R.string.yingji)));
        mIndexTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * mutate() gives each view its own drawable state, so the alpha change does not leak into
     * other views that share the same background resource.
     */
    private void setAnyBarAlpha(int alphaValue) {
        mView.getBackground().mutate().setAlpha(alphaValue);
        mToolbar.getBackground().mutate().setAlpha(alphaValue);
    }

    private void getMessageCount() {
        Map<String, String> params = new HashMap<>();
        // Uses the stored token, or an empty string if none has been saved.
        params.put("access_token", PrefUtils.getString(getActivity(), "token", ""));
        HttpRequest.execute(new MyObserver<MessageCount>(getActivity()) {
            @Override
            public void onNext(MessageCount messageCount) {
                super.onNext(messageCount);
                if (messageCount.isSuccess()) {
                    messageCount.getObject();
                }
            }
        }, ApiUrl.MESSAGE_COUNT, params, new TypeToken<MessageCount>() {
        }.getType());
    }


    private void loadHealth() {
        Map<String, String> map = new HashMap<>();
        map.put("type", tc);
        map.put("customerId", AppConfig.getCustomerId());
        // The observer takes the activity as context, and the reply is handled through onNext.
        HttpRequest.execute(new MyObserver<MainInfoBean>(getActivity()) {
            @Override
            public void onNext(MainInfoBean mainInfoBean) {
                super.onNext(mainInfoBean);
                // A failed response leaves the previous score on screen, and one arriving after the
                // view is gone (its bound views unbound to null) is dropped.
                if (mainInfoBean.success && mTvHealthNumber != null) {
                    setData(mainInfoBean);
                }

            }
        }, ApiUrl.TOTALVALUE, map, new TypeToken<MainInfoBean>() {
        }.getType());
    }

    /**
     * Writes the score text and the recipe id. With point "85" the text shows 85. Both "0" and a
     * missing point show the placeholder text. An empty point leaves the old text as it was.
     * recipeId changes only when the reply carries one, so a reply without a recipe keeps the
     * earlier id.
     */
    private void setData(MainInfoBean mainInfoBean) {
        if (mainInfoBean == null || mainInfoBean.object == null) return;
        if (mainInfoBean.object.healthResultPoint != null
                && mainInfoBean.object.healthResultPoint.point != null) {
            if (!TextUtils.isEmpty(mainInfoBean.object.healthResultPoint.point)) {
                mTvHealthNumber.setText(mainInfoBean.object.healthResultPoint.point);
                if ("0".equals(mainInfoBean.object.healthResultPoint.point)) {
                    mTvHealthNumber.setText("未评估");
                }
            }

        } else {
            mTvHealthNumber.setText("未评估");
        }
        if (mainInfoBean.object.recipe!=null&&mainInfoBean.object.recipe.id!=null){
            recipeId=mainInfoBean.object.recipe.id;
        }
    }

    /**
     * The binding class attaches this through a debouncing listener. Only the scan icon is
     * handled, and it opens ScannerActivity.
     */
    @Override
    @OnClick(R.id.img_callback)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                startActivity(new Intent(getActivity(), ScannerActivity.class));
                break;
        }
    }

    /**
     * Builds the prompt to turn on notifications with a custom layout. "OK" hands off to
     * NotificationUtil.initClickListener and then closes the dialog; the close icon only closes
     * it.
     */
    private void dialogShow() {

        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // 在这里引入了自己定义的布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_open_push, null);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        ImageView tvCancel = (ImageView) view.findViewById(R.id.tv_cancel);

        //设置好了自定义的布局的点击事件
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationUtil.initClickListener(getActivity());
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // show() runs before setContentView because AlertDialog installs its own layout when first
        // shown. Setting the custom view afterwards keeps it from being replaced.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false); //使除了dialog以外的地方不能被点击

        Window window = dialog.getWindow();
        //设置好了Dialog布局
        window.setContentView(view);
        WindowManager wm = getActivity().getWindowManager();
        // The transparent background lets the custom layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = wm.getDefaultDisplay();
        // Sets the width to 80% of the display: a 1080px-wide screen gives 864px.
        params.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(params);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_nove_home;
    }
}
