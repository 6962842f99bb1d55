/*
 * Gives activities a fixed start-up order: onCreate runs beforeInit, then, if the subclass returns
 * a non-zero layout ID, sets that layout and calls initView and then initData. Overriding
 * setContentView binds ButterKnife views right after the layout is inflated, and onDestroy
 * releases that binding.
 */
package com.fenvaro.jkd.activity.main;

import android.os.Bundle;
import android.support.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportActivity;

abstract public class BaseMainActivity extends SupportActivity
{
    private Unbinder mBind;

    @Override
    public void setContentView(@LayoutRes int layoutResID)
    {
        super.setContentView(layoutResID);
        // Binding has to follow super.setContentView, because the views it looks up exist only
        // once the layout is inflated.
        mBind = ButterKnife.bind(this);
    }

    abstract protected int getContentViewLayoutID();
    abstract protected void initView(Bundle savedInstanceState);
    abstract protected void initData();

    protected void beforeInit(){}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        beforeInit();
        // A zero layout ID skips the layout, initView and initData, so mBind stays null; the null
        // check in onDestroy covers this case.
        if(getContentViewLayoutID()!=0)
        {
            setContentView(getContentViewLayoutID());
            initView(savedInstanceState);
            initData();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mBind!=null)
            mBind.unbind();
    }
}
