package com.fenvaro.jkd.fragment.base;

import com.fenvaro.jkd.base.BaseNoveFragment;

/**
 * 底部导航各 tab 的基类：MainFragment 把它们当作 Fragmentation 的 SupportFragment 管理。
 * The hooks (getContentViewLayoutID, initView, initData) come from BaseNoveFragment, which is
 * itself a SupportFragment.
 */
public abstract class BaseMainFragment extends BaseNoveFragment {
}
