// Stand-in for the push SDK's CloudPushService (com.alibaba.sdk.android.push), written for this app. The push
// service is not rebuilt: this only gives the device id that the app sends at login.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    String getDeviceId();
}
