// Stand-in for Sofia (com.yanzhenjie.sofia.Sofia): entry point that gives the status-bar Bar of an activity.
package com.yanzhenjie.sofia;

import android.app.Activity;

public class Sofia {

    public static Bar with(Activity activity) {
        return new Bar(activity);
    }
}
