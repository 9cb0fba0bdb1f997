/*
 * onHandleIntent runs on the IntentService worker thread, so the blocking okhttp call and the file
 * writing may run there. It builds one notification and keeps updating it under NOTIFY_ID through
 * showProgress, download and the final success or failure text. The two notification fields are
 * set early in each onHandleIntent and must exist before showProgress or download runs. Each run
 * writes to the same update.apk, overwriting any earlier download.
 */
package cn.soltera.marshmallow_family.Service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import cn.soltera.marshmallow_family.R;

import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载更新: downloads the app update from update_url (SPUtils "config", stored by SplashActivity and
 * LoginActivity) into the app's own files folder, shows the progress in a notification and then
 * opens the package installer; the finished notification opens it again when tapped. The home
 * fragments start it with no extras.
 */
public class DownLoadService extends IntentService {

    /**
     * Android 8 and later need a channel; creating it again on each run leaves the existing
     * channel as it is.
     */
    private static final String CHANNEL_ID = "app_update";
    /**
     * One id, so each update replaces the same notification instead of adding a new one.
     */
    private static final int NOTIFY_ID = 1;
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private NotificationManager mManager;
    private NotificationCompat.Builder mBuilder;

    public DownLoadService() {
        super("DownLoadService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // With no stored URL the service ends without showing a notification.
        String url = SPUtils.getInstance("config").getString("update_url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.download_service_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // Ongoing keeps the user from swiping it away during the download; setOnlyAlertOnce stops
        // the progress updates from making a sound each time.
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.send_notify)
                .setContentTitle(getString(R.string.app_name))
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        // Total 0 gives an indeterminate bar until the first whole percent arrives.
        showProgress(0, 0);

        // getExternalFilesDir is null while shared storage is missing.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getCacheDir();
        }
        File apk = new File(dir, "update.apk");
        try {
            download(url, apk);
        } catch (IOException | IllegalArgumentException e) {
            // The partial file is deleted so that an incomplete package is not left in place.
            apk.delete();
            mBuilder.setOngoing(false)
                    .setAutoCancel(true)
                    .setProgress(0, 0, false)
                    .setContentText(getString(R.string.download_service_failed));
            mManager.notify(NOTIFY_ID, mBuilder.build());
            return;
        }

        Intent install = installIntent(apk);
        // The same builder is reused, so setProgress(0, 0, false) is what removes the bar.
        mBuilder.setOngoing(false)
                .setAutoCancel(true)
                .setProgress(0, 0, false)
                .setContentText(getString(R.string.download_service_done))
                .setContentIntent(PendingIntent.getActivity(this, 0, install, PendingIntent.FLAG_UPDATE_CURRENT));
        mManager.notify(NOTIFY_ID, mBuilder.build());
        // Started straight from the service, which the NEW_TASK flag set in installIntent allows.
        startActivity(install);
    }

    /**
     * Writes the body to apk, updating the notification at each whole percent (or showing an
     * endless bar when the length is unknown).
     */
    private void download(String url, File apk) throws IOException {
        Request request = new Request.Builder().url(url).build();
        Response response = new OkHttpClient().newCall(request).execute();
        try {
            ResponseBody body = response.body();
            // A non-2xx reply becomes an IOException, so onHandleIntent shows the failure text.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the length is unknown; the loop then sends no updates and
            // the bar stays indeterminate.
            long total = body.contentLength();
            long done = 0;
            int percent = 0;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Notifies only when the whole percent changes; long arithmetic avoids
                    // overflow. Example: total 2,000,000, done 20,000 gives 1, and reads up to
                    // 39,999 send nothing more.
                    if (total > 0 && (int) (done * 100 / total) != percent) {
                        percent = (int) (done * 100 / total);
                        showProgress(percent, total);
                    }
                }
            } finally {
                // Closed in finally so a failed read does not leave the file open; the outer
                // finally then closes the response.
                out.close();
            }
        } finally {
            response.close();
        }
    }

    private void showProgress(int percent, long total) {
        // total <= 0 selects the indeterminate style; percent is passed as the format argument of
        // the downloading text.
        mBuilder.setProgress(100, percent, total <= 0)
                .setContentText(getString(R.string.download_service_downloading, percent));
        mManager.notify(NOTIFY_ID, mBuilder.build());
    }

    /**
     * From Android 7 the installer gets the file through FileProvider (res/xml/update_file_paths).
     */
    private Intent installIntent(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            // Lets the installer read the content Uri without holding storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_TYPE);
        return intent;
    }
}
