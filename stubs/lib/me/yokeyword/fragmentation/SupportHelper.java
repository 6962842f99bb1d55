// Stand-in for Fragmentation 1.x: transactions shared by SupportActivity and SupportFragment, on the
// support FragmentManager. Fragments are tagged with their class name (so findFragment works by class).
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Runs the fragment transactions of SupportActivity and SupportFragment on the support
 * FragmentManager, each committed with state loss allowed; unlike Fragmentation, start plays no
 * enter or exit animation.
 */
final class SupportHelper {

    private SupportHelper() {
    }

    static String tag(ISupportFragment f) {
        return f.getClass().getName();
    }

    static void loadRootFragment(FragmentManager fm, int containerId, ISupportFragment toFragment) {
        fm.beginTransaction()
                .add(containerId, (Fragment) toFragment, tag(toFragment))
                .addToBackStack(tag(toFragment))
                .commitAllowingStateLoss();
    }

    static void loadMultipleRootFragment(FragmentManager fm, int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            ft.add(containerId, f, tag(toFragments[i]));
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    static void showHideFragment(FragmentManager fm, ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment == null) {
            List<Fragment> all = fm.getFragments();
            for (Fragment f : all) {
                if (f != null && f != showFragment) {
                    ft.hide(f);
                }
            }
        } else {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds toFragment in the container of from, hiding from; back (pop) shows from again. */
    static void start(FragmentManager fm, Fragment from, ISupportFragment toFragment) {
        FragmentTransaction ft = fm.beginTransaction()
                .add(from.getId(), (Fragment) toFragment, tag(toFragment))
                .hide(from)
                .addToBackStack(tag(toFragment));
        ft.commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        if (fm == null) {
            return null;
        }
        Fragment f = fm.findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(f) ? (T) f : null;
    }
}
