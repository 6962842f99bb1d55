/*
 * Binds a ViewPager to HealthFragmentAdapter with three tab titles and links the tab strip to the
 * pager, so the tabs show those titles and follow swipes. The back icon closes the page.
 */
package com.fenvaro.jkd.activity.quickwenzhen;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.adapter.VpAdapter.HealthFragmentAdapter;
import com.fenvaro.jkd.base.BaseNoveActivity;

/**
 * 医生：HealthFragmentAdapter 的三页——医生（类型与团队）、签约（家人与医生）、关注。
 */
public class HealthDoctorActivity extends BaseNoveActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_health_doctor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("医生");
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new HealthFragmentAdapter(getSupportFragmentManager(), "医生", "签约", "关注"));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
