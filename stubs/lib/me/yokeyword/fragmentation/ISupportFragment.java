// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation.ISupportFragment): what a fragment managed by
// Fragmentation offers: visibility hooks, back handling and fragment results.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    boolean onBackPressedSupport();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
