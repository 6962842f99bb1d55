// Stand-in for Umeng Share (com.umeng.socialize.ShareAction): open() hands the link (title, description, URL) to
// the system share sheet (an ACTION_SEND chooser) and reports to the UMShareListener: onStart, then onResult when
// an app was chosen (WEIXIN when it is WeChat, else the first platform offered), onCancel when the user comes
// back without choosing, onError when no app can share.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static final String ACTION_CHOSEN = "com.umeng.socialize.SHARE_CHOSEN";

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] displayList;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    /**
     * Umeng calls onResult only once the platform reports a finished share, but this stub calls it
     * as soon as an app is picked in the chooser, so a share dropped inside that app still counts
     * as a result.
     */
    public void open() {
        final SHARE_MEDIA platform = displayList[0];
        StringBuilder text = new StringBuilder();
        String subject = null;
        if (web != null) {
            subject = web.getTitle();
            if (!TextUtils.isEmpty(web.getTitle())) {
                text.append(web.getTitle()).append('\n');
            }
            if (!TextUtils.isEmpty(web.getDescription())) {
                text.append(web.getDescription()).append('\n');
            }
            text.append(web.toUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (subject != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());

        final Application app = activity.getApplication();
        final boolean[] done = {false};
        final BroadcastReceiver chosen = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (done[0]) {
                    return;
                }
                done[0] = true;
                ComponentName component = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
                // Umeng passes back the platform the user tapped; here picking WeChat always gives
                // WEIXIN, never WEIXIN_CIRCLE, and any other app gives the first listed platform.
                SHARE_MEDIA result = component != null && "com.tencent.mm".equals(component.getPackageName()) ? SHARE_MEDIA.WEIXIN : platform;
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        };
        final Application.ActivityLifecycleCallbacks[] lifecycle = new Application.ActivityLifecycleCallbacks[1];
        final Runnable cleanup = new Runnable() {
            @Override
            public void run() {
                try {
                    app.unregisterReceiver(chosen);
                } catch (IllegalArgumentException ignored) {
                }
                app.unregisterActivityLifecycleCallbacks(lifecycle[0]);
            }
        };
        lifecycle[0] = new Application.ActivityLifecycleCallbacks() {
            private boolean paused;

            @Override
            public void onActivityPaused(Activity a) {
                if (a == activity) {
                    paused = true;
                }
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a != activity || !paused) {
                    return;
                }
                if (!done[0]) {
                    done[0] = true;
                    if (callback != null) {
                        callback.onCancel(platform);
                    }
                }
                cleanup.run();
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    cleanup.run();
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        };

        IntentFilter filter = new IntentFilter(ACTION_CHOSEN);
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(chosen, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(chosen, filter);
        }
        app.registerActivityLifecycleCallbacks(lifecycle[0]);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
        PendingIntent pi = PendingIntent.getBroadcast(activity, 0, new Intent(ACTION_CHOSEN).setPackage(activity.getPackageName()), flags);
        Intent chooser = Intent.createChooser(send, "分享到", pi.getIntentSender());

        if (callback != null) {
            callback.onStart(platform);
        }
        try {
            activity.startActivity(chooser);
        } catch (Exception e) {
            done[0] = true;
            cleanup.run();
            if (callback != null) {
                callback.onError(platform, e);
            }
        }
    }
}
