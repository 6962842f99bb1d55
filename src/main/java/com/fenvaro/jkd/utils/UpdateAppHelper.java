/*
 * Posts to a version url and compares the server's version with the installed one. If the server's
 * is newer, it shows a non-cancelable dialog whose confirm button opens the download link. The
 * decision runs in onNext of a MyObserver passed to HttpRequest.execute, with the reply parsed by
 * Gson into VersionResp. isNewer compares the two version strings number by number. Each onNext
 * and onError call reports to the callback once.
 */
package com.fenvaro.jkd.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.fenvaro.jkd.retrofit.HttpRequest;
import com.fenvaro.jkd.retrofit.MyObserver;
import com.google.gson.reflect.TypeToken;

/**
 * 版本更新：向服务器取最新版本，比本机 versionName 新时弹出更新对话框。
 * Reply expected from the url (POST, no fields):
 * {"success":true,"object":{"versionName":"1.1.0","downloadUrl":"http://…/app.apk","content":"更新说明"}}
 * The callback runs on the main thread: upgrade(true) when an update is offered, otherwise
 * (same or older version, failed request, unreadable reply) upgrade(false).
 */
public class UpdateAppHelper {

    public interface UpgradeVersionInf {
        void upgrade(boolean needUpdate);
    }

    /**
     * Field names mirror the JSON keys, which Gson fills in by name.
     */
    static class VersionResp {
        boolean success;
        VersionInfo object;
    }

    static class VersionInfo {
        String versionName;
        String downloadUrl;
        String content;
    }

    public static void checkVersion(final Activity activity, String url, final UpgradeVersionInf callback) {
        HttpRequest.execute(new MyObserver<VersionResp>(activity) {
            @Override
            public void onNext(VersionResp resp) {
                // Each condition guards the next one: a missing object or version leaves
                // needUpdate false, and a finishing activity gets no dialog.
                boolean needUpdate = resp != null && resp.success && resp.object != null
                        && isNewer(resp.object.versionName, localVersionName(activity))
                        && !activity.isFinishing();
                if (needUpdate) {
                    showDialog(activity, resp.object);
                }
                // Called whatever the outcome, so the caller learns whether an update was offered.
                callback.upgrade(needUpdate);
            }

            @Override
            public void onError(Throwable e) {
                // No toast: a failed check just means no update is offered.
                LogUtils.e("版本检查失败 " + e);
                callback.upgrade(false);
            }
        }, url, null, new TypeToken<VersionResp>() {
        }.getType());
    }

    /**
     * True only when server is a strictly higher dotted version than local, compared number by
     * number ("1.10" > "1.9", "1.2" == "1.2.0"). A missing or non-numeric version is never newer.
     */
    static boolean isNewer(String server, String local) {
        // The regex check comes first, so Long.parseLong only sees digit runs. "1.2 " passes after
        // trimming; "1.2-beta" fails.
        if (server == null || local == null
                || !server.trim().matches("\\d+(\\.\\d+)*") || !local.trim().matches("\\d+(\\.\\d+)*")) {
            return false;
        }
        String[] s = server.trim().split("\\.");
        String[] l = local.trim().split("\\.");
        // Missing parts count as 0. For example, "2.0.1" against "2.0" compares 2=2, then 0=0,
        // then 1>0, so the result is true.
        for (int i = 0; i < Math.max(s.length, l.length); i++) {
            long a = i < s.length ? Long.parseLong(s[i]) : 0;
            long b = i < l.length ? Long.parseLong(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        // Reached when all parts are equal.
        return false;
    }

    private static String localVersionName(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // With no local version name, isNewer returns false, so no update is offered.
            return null;
        }
    }

    private static void showDialog(final Activity activity, final VersionInfo info) {
        // Not cancelable, so only the two buttons close it. "以后再说" has a null listener and just
        // closes the dialog. "立即更新" opens downloadUrl with ACTION_VIEW and does nothing if the url
        // is null.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + info.versionName)
                .setMessage(info.content == null ? "" : info.content)
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (info.downloadUrl != null) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)));
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
