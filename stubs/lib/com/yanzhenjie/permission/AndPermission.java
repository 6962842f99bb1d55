// Stand-in for AndPermission 2.x (com.yanzhenjie.permission.AndPermission): entry point of a runtime-permission request.
package com.yanzhenjie.permission;

import android.app.Activity;

public class AndPermission {

    public static Options with(Activity activity) {
        return new Options(activity);
    }
}
