// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation.SupportFragment): a support Fragment that loads and
// switches child root fragments (loadMultipleRootFragment/showHideFragment), starts a sibling fragment over itself
// (start/pop), finds fragments by class, and reports visibility (onSupportVisible/onSupportInvisible, onLazyInitView
// the first time it is shown).
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;

    private boolean mIsSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSaveInstanceState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSaveInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsSupportVisible && shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) {
            return;
        }
        if (hidden && mIsSupportVisible) {
            dispatchSupportVisible(false);
        } else if (!hidden && !mIsSupportVisible && shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    private boolean shouldBeVisible() {
        if (isHidden() || !isAdded()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent == null || (parent.isVisible());
    }

    private void dispatchSupportVisible(boolean visible) {
        mIsSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSaveInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && !child.isHidden() && child.isResumed()) {
                    SupportFragment c = (SupportFragment) child;
                    if (c.mIsSupportVisible != visible) {
                        c.dispatchSupportVisible(visible);
                    }
                }
            }
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public final boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRootFragment(getChildFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRootFragment(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Fragment show = (Fragment) showFragment;
        SupportHelper.showHideFragment(show.getFragmentManager() != null ? show.getFragmentManager() : getChildFragmentManager(),
                showFragment, hideFragment);
    }

    /** Opens toFragment over this one, in the same container; pop() comes back. */
    public void start(ISupportFragment toFragment) {
        SupportHelper.start(getFragmentManager(), this, toFragment);
    }

    public void pop() {
        getFragmentManager().popBackStackImmediate();
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getFragmentManager(), fragmentClass);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }
}
