/*
 * Offers the ways to obtain drugs; tapping tv_ydzq opens PharmacyListActivity. The click reaches
 * onClick through the Butter Knife binding, not through a listener set in this class.
 */
package com.fenvaro.jkd.activity.chufang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;

public class SelDrugModeActivity extends BaseNoveActivity implements View.OnClickListener {
    @BindView(R.id.tv_ydzq)
    TextView mTvYdzq;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sel_drug_mode;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Shared handler keyed by view id; any id without a case is ignored.
     */
    @OnClick(R.id.tv_ydzq)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ydzq:
                startActivity(new Intent(this,PharmacyListActivity.class));
                break;
        }
    }

}
