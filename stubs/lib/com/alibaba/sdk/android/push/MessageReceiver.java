// Stand-in for Aliyun Mobile Push (com.alibaba.sdk.android.push.MessageReceiver): the receiver of push intents;
// onReceive reads the intent's action and extras and calls the matching callback:
//   ACTION_RECEIVE + "type"="message"            → onMessage(CPushMessage("title", "content"))
//   ACTION_RECEIVE + "type"="notification"       → onNotification("title", "summary", "extraMap" as a Map)
//   ACTION_RECEIVE + "type"="notificationInApp"  → onNotificationReceivedInApp(..., "openType", "openActivity", "openUrl")
//   ACTION_NOTIFICATION_OPENED                   → onNotificationOpened("title", "summary", "extraMap" JSON text),
//                                                  or onNotificationClickedWithNoAction when "openType" is 4 (no action)
//   ACTION_NOTIFICATION_REMOVED                  → onNotificationRemoved("messageId")
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    public static final int OPEN_TYPE_NO_ACTION = 4;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            if (openType(intent) == OPEN_TYPE_NO_ACTION) {
                onNotificationClickedWithNoAction(context, title, summary, extraMap);
            } else {
                onNotificationOpened(context, title, summary, extraMap);
            }
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        } else if (ACTION_RECEIVE.equals(action)) {
            String type = intent.getStringExtra("type");
            if ("message".equals(type)) {
                onMessage(context, new CPushMessage(title, intent.getStringExtra("content")));
            } else if ("notificationInApp".equals(type)) {
                onNotificationReceivedInApp(context, title, summary, toMap(extraMap), openType(intent),
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
            } else {
                onNotification(context, title, summary, toMap(extraMap));
            }
        }
    }

    private static int openType(Intent intent) {
        String s = intent.getStringExtra("openType");
        if (s != null) {
            try {
                return Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return intent.getIntExtra("openType", 0);
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject o = new JSONObject(json);
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, o.optString(k));
            }
        } catch (Exception ignored) {
        }
        return map;
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                                        int openType, String openActivity, String openUrl);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);
}
