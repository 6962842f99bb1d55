// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation.SupportFragment): a support Fragment that loads and
// switches child root fragments (loadMultipleRootFragment/showHideFragment), starts a sibling fragment over itself
// (start) and finds child fragments by class.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRootFragment(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Fragment show = (Fragment) showFragment;
        SupportHelper.showHideFragment(show.getFragmentManager() != null ? show.getFragmentManager() : getChildFragmentManager(),
                showFragment, hideFragment);
    }

    /** Opens toFragment over this one, in the same container; back comes back. */
    public void start(ISupportFragment toFragment) {
        SupportHelper.start(getFragmentManager(), this, toFragment);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }
}
