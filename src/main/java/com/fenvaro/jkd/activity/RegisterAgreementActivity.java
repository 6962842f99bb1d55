/*
 * Gives BaseNoveActivity the activity_register_agreement layout; initData and initView do nothing,
 * so the screen shows only that layout.
 */
package com.fenvaro.jkd.activity;

import android.os.Bundle;

import com.fenvaro.jkd.R;
import com.fenvaro.jkd.base.BaseNoveActivity;

public class RegisterAgreementActivity extends BaseNoveActivity {


    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {



    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register_agreement;
    }
}
