/*
 * Shows an order screen with a toolbar and a TabLayout linked to a ViewPager of four order
 * categories. initView sets the title, hides the save button and adds the four tabs. initData
 * gives the pager an OrderAdapter built from the same four strings and then links the tabs to it.
 * The back icon finishes the activity.
 */
package com.fenvaro.jkd.activity.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.VpAdapter.OrderAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;

/**
 * 我的订单
 */
public class OrderActivity extends BaseNoveActivity
        implements View.OnClickListener {


    @BindView(R.id.img_callback)
    ImageView mImgCallback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.icon_back)
    ImageView mIconBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText("我的订单");

        mTvSave.setVisibility(View.GONE);

        // The four tabs are added in the same order as the strings passed to OrderAdapter in
        // initData.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_all));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_payment));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_fahuo));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_shouhuo));

    }

    @Override
    protected void initData() {
        // The titles go to the adapter in tab order, so page i matches tab i.
        mViewPager.setAdapter(new OrderAdapter(getSupportFragmentManager(),
                getString(R.string.order_all),
                getString(R.string.order_payment),
                getString(R.string.order_fahuo),
                getString(R.string.order_shouhuo)));
        // setupWithViewPager rebuilds the tab list from the adapter, so the tab count and order
        // follow the adapter's pages. It must run after setAdapter, or there are no pages to build
        // tabs from.
        mTabLayout.setupWithViewPager(mViewPager);
    }




    /**
     * Only icon_back is routed here; the binding class wires it through a debouncing listener that
     * forwards the click.
     */
    @OnClick({R.id.icon_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.icon_back:
                finish();
                break;


        }
    }
}
