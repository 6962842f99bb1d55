// Stand-in for Aliyun Mobile Push (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory): init(context) starts
// the push service; getCloudPushService() gives it. The outside push cloud is not reachable here: the device id is
// made once per install (a random 32-hex id, kept in the app's preferences), as the cloud would assign one.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;

import java.util.UUID;

public class PushServiceFactory {

    private static final String PREFS = "alicloud_push_stand_in";
    private static final String KEY_DEVICE_ID = "deviceId";

    private static Context appContext;
    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public String getDeviceId() {
            if (appContext == null) {
                return null;
            }
            SharedPreferences sp = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = sp.getString(KEY_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_DEVICE_ID, id).apply();
            }
            return id;
        }
    };

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
