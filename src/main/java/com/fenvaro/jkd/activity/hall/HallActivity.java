/*
 * Hall screen: a fixed title above two tabs, each a page of a ViewPager filled by
 * HallFragmentAdapter. getContentViewLayoutID supplies the layout. initView builds the tabs and
 * the pager, and initData starts an attention animation on the right-hand text. Tapping that text
 * plays a circular full-screen animation and opens HallFindActivity once the animation ends. The
 * back icon closes the screen.
 */
package com.fenvaro.jkd.activity.hall;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.VpAdapter.HallFragmentAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.utils.AnimationUtil;
import com.fenvaro.jkd.utils.CircularAnim;

/**
 * 大厅主界面页面
 */

public class HallActivity extends BaseNoveActivity implements View.OnClickListener {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * Both bound ids arrive here and are told apart by the clicked view's id.
     */
    @Override
    @OnClick({R.id.tv_right, R.id.img_callback})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                CircularAnim.fullActivity(this, mTvRight)
                        .colorOrImageRes(R.color.start_activity_color)
                        .go(new CircularAnim.OnAnimationEndListener() {
                            @Override
                            public void onAnimationEnd() {
                                // The next screen starts inside the end callback, so it opens
                                // after the circular animation rather than during it.
                                Intent intent = new Intent(HallActivity.this, HallFindActivity.class);
                                startActivity(intent);
                            }
                        });
                break;
            case R.id.img_callback:
                finish();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText("大厅");
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.quanbu));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.fabu));

        mViewPager.setAdapter(new HallFragmentAdapter(getSupportFragmentManager(), getString(R.string.quanbu), getString(R.string.fabu)));
        // Ties the tab strip to the pager, so tapping a tab changes page and swiping selects the
        // matching tab.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

        //右上角文字动画效果
        ObjectAnimator tada = AnimationUtil.tada(mTvRight);
        // A repeat count of 2 plays the animation three times in all: once, then two repeats.
        tada.setRepeatCount(2);
        tada.start();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hall;
    }

}
