// Stand-in for Aliyun Mobile Push (com.alibaba.sdk.android.push.CloudPushService): the device's push
// registration; getDeviceId() is the id the push service knows this install by (null before PushServiceFactory.init).
package com.alibaba.sdk.android.push;

public interface CloudPushService {

    String getDeviceId();
}
