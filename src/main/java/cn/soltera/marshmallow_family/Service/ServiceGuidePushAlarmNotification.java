package cn.soltera.marshmallow_family.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service SplashActivity.startPushAlarmNotification starts (which nothing calls). The start
 * carries no alarm to post, so it stops at once.
 */
public class ServiceGuidePushAlarmNotification extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
