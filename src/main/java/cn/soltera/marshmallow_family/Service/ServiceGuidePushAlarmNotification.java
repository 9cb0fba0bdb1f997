package cn.soltera.marshmallow_family.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.activity.PopupPushActivity;

/**
 * Posts an alarm push as a notification. The start intent carries the push's "title", "summary"
 * and "extra" (a JSON object of strings); tapping the notification opens PopupPushActivity with
 * the same three extras, which the push SDK's AndroidPopupActivity hands to onSysNoticeOpened.
 * A start without a title posts nothing.
 */
public class ServiceGuidePushAlarmNotification extends Service {

    private static final String CHANNEL_ID = "push_alarm";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("title")) {
            showNotification(intent.getStringExtra("title"), intent.getStringExtra("summary"), intent.getStringExtra("extra"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void showNotification(String title, String summary, String extra) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.push_alarm_notification_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(this, PopupPushActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open.putExtra("title", title);
        open.putExtra("summary", summary);
        open.putExtra("extra", extra);
        // One id per alarm, used as the request code too, so each notification keeps its own extras.
        int id = (int) System.currentTimeMillis();
        PendingIntent pending = PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.send_notify)
                .setContentTitle(title)
                .setContentText(summary)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(summary))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(id, builder.build());
    }
}
