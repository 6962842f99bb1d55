/*
 * Hosts the login and register pages in a pager under a two-tab header, and keeps tab, page and
 * bottom link text in step. Selecting a tab moves the pager, and swiping the pager moves the tab;
 * both record the position in index. The bottom link reads index: on the login page it opens the
 * password-reset screen, and on the register page it returns to login.
 */
package com.fenvaro.jkd.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.VpAdapter.LoginAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;
import com.fenvaro.jkd.bean.TabEntity;

import java.util.ArrayList;

public class NewLoginActivity extends BaseNoveActivity {
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_bottom)
    TextView mTvBottom;
    @BindView(R.id.tv_regist)
    TextView mTvRegist;
    @BindView(R.id.iv_login_jt)
    ImageView mIvLoginJt;
    @BindView(R.id.iv_regist_jt)
    ImageView mIvRegistJt;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTablayout;

    /**
     * Tab titles; their order fixes page positions, 0 for login and 1 for register.
     */
    private String[] mTitles = {"登录", "注册"};
    /**
     * Bottom link text for each page position. Both listeners index it by position, so it needs
     * one entry for every page.
     */
    private String[] bootomTitle = {"忘记密码?", "已有账号去登录"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Position of the page currently shown. The bottom link click reads it.
     */
    private int index = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
    }

    @Override
    protected void initData() {
        // Adds one tab entry per title, so the tab count follows mTitles.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        mTablayout.setTabData(mTabEntities);
        // Passes the two page titles from string resources to the adapter.
        mViewPager.setAdapter(new LoginAdapter(getSupportFragmentManager(),getString(R.string.login_new),getString(R.string.regist_new)));

        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager and updates the link text and index directly.
                mViewPager.setCurrentItem(position);
                mTvBottom.setText(bootomTitle[position]);
                index = position;
            }
            @Override
            public void onTabReselect(int position) {
            }
        });


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the tab strip so that header and page stay in step.
                mTablayout.setCurrentTab(position);
                mTvBottom.setText(bootomTitle[position]);
                index = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
        // Starts on the login page, which matches the initial index of 0.
        mViewPager.setCurrentItem(0);
        mTvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忘记密码
                if (index == 0){
                    Intent intent = new Intent(NewLoginActivity.this, ForgetPassWord.class);
                    // The slide animation is requested before the reset screen is started.
                    overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                    startActivity(intent);

                }else {
                        // On the register page the link returns to login. The page change then
                        // fires onPageSelected, which updates the text and index.
                        mViewPager.setCurrentItem(0);
                }

            }
        });



    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login_new;
    }
}
