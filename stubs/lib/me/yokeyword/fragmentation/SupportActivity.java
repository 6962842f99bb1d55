// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation.SupportActivity): an AppCompatActivity that loads
// a root fragment, finds fragments by class and, on the back key, pops the fragment stack or finishes.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRootFragment(getSupportFragmentManager(), containerId, toFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    /** Pops the top fragment, or leaves when only the root is left. */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
