// Stand-in for AndPermission 2.x (com.yanzhenjie.permission.Options): chooses the kind of request.
package com.yanzhenjie.permission;

import android.app.Activity;

public class Options {

    private final Activity activity;

    Options(Activity activity) {
        this.activity = activity;
    }

    public RuntimeOption runtime() {
        return new RuntimeOption(activity);
    }
}
