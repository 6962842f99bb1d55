/*
 * Receives callbacks from the Alibaba Cloud push SDK for incoming notifications and messages, and
 * logs each one under a shared tag. Only opening a notification does more: its extra JSON is
 * parsed for a page address, and the app is started with a login, a main and a web view screen
 * stacked in that order, the web view on top. A separate helper registers a high-importance
 * notification channel on Android 8.0 and later.
 */
package com.fenvaro.jkd.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.fenvaro.jkd.activity.login.NewLoginActivity;
import com.fenvaro.jkd.activity.MainNoveActivity;
import com.fenvaro.jkd.activity.WebViewActivity;

import java.util.Map;

import org.json.JSONObject;

public class MyAliReceiver extends MessageReceiver {

    /**
     * Log tag shared by the SDK callbacks; the parsing helper logs under its own tag instead.
     */
    public static final String REC_TAG = "receiver";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> map) {

        // The SDK may pass no custom parameters, so the loop runs only for a non-null map, and the
        // empty case gets its own log line.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                Log.i(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }

        } else { Log.i(REC_TAG, "@收到通知 && 自定义消息为空"); }
        Log.i(REC_TAG, "收到一条推送通知 ： " + title  + ", summary:" + summary);
    }


    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> map, int openType, String openActivity, String openUrl) {
        Log.i(REC_TAG, "onNotificationReceivedInApp ： "+" : " + title + " : " + summary + "  " + map + " : " + openType + " : " + openActivity + " : " + openUrl);

    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    //通知打开回调

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationOpened ： "+" : " + title+" : " + summary +" : " + extraMap );
        // Only this callback turns a tap into navigation; the other callbacks, including clicks
        // with no action, just log.
        jxNotificationData(context,extraMap);
    }

    /**
     * 通知删除回调
     */

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId  );
    }

    /**
     * 通知点击回调
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ： "+" : " + title+" : " + summary +" : " + extraMap);
    }


    private void jxNotificationData(Context context, String extraMap) {
        try {
            JSONObject extraJson = new JSONObject(extraMap.toString());
            // getString throws when the key is missing, so a payload without staticUrl, or a null
            // or non-JSON extraMap, ends in the catch block and no screen is opened.
            String staticUrl = extraJson.getString("staticUrl");
            Log.i("NotificationReceiver", "the app process is alive");

            Intent intentLogin = new Intent(context, NewLoginActivity.class);
            intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent intentMain = new Intent(context, MainNoveActivity.class);
            intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent intent = new Intent(context,WebViewActivity.class);
            // startActivities treats the array as a back stack: the last intent is shown, and
            // pressing back returns to the main screen, then to login.
            Intent[] intents = {intentLogin,intentMain,intent};

            intent.putExtra("url",staticUrl);
            intent.putExtra("message","true");
            // Only the web view intent carries the url and message extras; NEW_TASK lets
            // activities start from a receiver context, which has no task of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(intents);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void createNotificationChannel(Context context, String paramString1, String paramString2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notifications posted to channel id "1" use these light and vibration settings; below
            // API 26 the method does nothing, since channels do not exist there.
            NotificationChannel channel = new NotificationChannel("1", "notification channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("notification description");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Android reads the array as alternating off and on durations in milliseconds,
            // starting with a 100 ms wait before the first 200 ms vibration.
            channel.setVibrationPattern(new long[] { 100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L });
            notificationManager.createNotificationChannel(channel);
        }
    }
}
