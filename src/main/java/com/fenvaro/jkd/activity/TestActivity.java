/*
 * Shows the activity_test layout in a plain AppCompatActivity, outside the BaseActivity setup, and
 * finds its iv_loading image.
 */
package com.fenvaro.jkd.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.fenvaro.jkd.R;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ImageView loadingIv = (ImageView) findViewById(R.id.iv_loading);
    }
}
