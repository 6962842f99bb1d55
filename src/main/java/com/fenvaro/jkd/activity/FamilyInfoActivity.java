/*
 * Shows a screen built from the activity_family_info layout: the layout id is returned for the
 * base class to use, onCreate binds thirteen view fields through ButterKnife, and the three init
 * hooks are left empty.
 */
package com.fenvaro.jkd.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseActivity;
import com.fenvaro.jkd.utils.RoundImageView;

public class FamilyInfoActivity extends BaseActivity {
    /**
     * Each bound field is null until ButterKnife.bind runs in onCreate, and is set back to null
     * when the binding is unbound.
     */
    @BindView(R.id.image_team_touxiang)
    RoundImageView imageTeamTouxiang;
    @BindView(R.id.tv_zhicheng)
    TextView tvZhicheng;
    @BindView(R.id.main_fl_title)
    RelativeLayout mainFlTitle;
    @BindView(R.id.tv_toolbar_back)
    ImageView tvToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.base_info)
    RelativeLayout baseInfo;
    @BindView(R.id.health_file)
    RelativeLayout healthFile;
    @BindView(R.id.history_illness)
    RelativeLayout historyIllness;
    @BindView(R.id.family_history)
    RelativeLayout familyHistory;
    @BindView(R.id.life_style)
    RelativeLayout lifeStyle;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_family_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the binding searches the window's decor view; every
        // field is required, so the lookup throws if the content layout is not in place yet.
        ButterKnife.bind(this);
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
