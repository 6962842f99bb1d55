/*
 * Base activity that runs beforeInit, sets the subclass layout, binds views with ButterKnife and
 * then calls initView and initData; it unbinds the views in onDestroy.
 */
package com.fenvaro.jkd.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

//所有base的初始化
public abstract class BaseNoveActivity extends AppCompatActivity {
    private Unbinder mBind;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Each layout set this way is bound, and its Unbinder replaces the previous one, so only
        // the last binding is released in onDestroy.
        super.setContentView(layoutResID);
        //视图的绑定
        mBind = ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //空值初始化
        beforeInit();
        // A layout id of 0 stops setup here: no layout is set, and initView and initData are
        // skipped.
        if (getContentViewLayoutID() != 0) {
            //上层设置
            setContentView(getContentViewLayoutID());
        } else {
            return;
        }

        //核心设计思想
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBind stays null when no layout was set, so there is nothing to unbind then.
        if (mBind != null)
            mBind.unbind();
    }

    protected void beforeInit(){
    }

    //视图的初始化
    protected abstract void initView(Bundle savedInstanceState);

    //上层布局文件
    protected abstract int getContentViewLayoutID();

    //数据的初始化
    protected  abstract void initData();

}
