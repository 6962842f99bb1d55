// Stand-in for AndPermission 2.x (com.yanzhenjie.permission.PermissionRequest): checks the permissions; when some
// are missing it asks the system for them (through a headless fragment that receives the result) and then calls
// onGranted with all of them, or onDenied with those the user refused.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {

    private static final int REQUEST_CODE = 1;
    private static final String FRAGMENT_TAG = "com.yanzhenjie.permission.request";

    private final Activity activity;
    private final String[] permissions;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    PermissionRequest(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            dispatch(new ArrayList<String>());
            return;
        }
        // With a plain Activity this stub reports every missing permission as denied without
        // asking the user, unlike AndPermission, which asks through an activity of its own and so
        // works from any Activity.
        if (!(activity instanceof FragmentActivity)) {
            dispatch(missing);
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    private void dispatch(List<String> deniedList) {
        if (deniedList.isEmpty()) {
            if (granted != null) {
                granted.onAction(new ArrayList<>(Arrays.asList(permissions)));
            }
        } else if (denied != null) {
            denied.onAction(deniedList);
        }
    }

    /** Receives the system's answer to the request. */
    public static class RequestFragment extends Fragment {
        PermissionRequest request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // recreated without its request: nothing to answer
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            PermissionRequest r = request;
            request = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            // the permissions asked for are those not yet granted; an empty answer (request cancelled) refuses them all
            List<String> deniedList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permissions[i]);
                }
            }
            r.dispatch(deniedList);
        }
    }
}
