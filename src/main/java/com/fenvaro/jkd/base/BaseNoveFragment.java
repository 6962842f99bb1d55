package com.fenvaro.jkd.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * 所有 fragment 的基类，与 BaseNoveActivity 相同的三个钩子。
 * Each time the view is created: inflate getContentViewLayoutID(), bind the views, then
 * initView() and initData(). The views are unbound in onDestroyView.
 */
public abstract class BaseNoveFragment extends SupportFragment {
    private Unbinder mBind;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        //视图的绑定
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
    }

    //上层布局文件
    protected abstract int getContentViewLayoutID();

    //视图的初始化
    protected abstract void initView();

    //数据的初始化
    protected abstract void initData();
}
