/*
 * Shows an optional update in the status bar. onStart sets the is_downloading flag, creates the
 * channel and posts an ongoing notification at 0%. Each onProgress re-posts it with the new
 * percent. onFinish clears the flag and replaces it with a dismissible notice saying the download
 * finished or failed. All calls post under the same id, so they update one notification instead of
 * adding more.
 */
package com.pelnerex.cash.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.cache.Prefs;

/**
 * Optional update: the download's progress shows in a notification (id 20121219), and Prefs
 * "is_downloading" is true while it runs; a tap on the finished notification opens the installer.
 * A name without ".apk" gets it added.
 */
public class NotificationUpdater extends Updater {
    public static final int NOTIFICATION_ID = 20121219;
    private NotificationManager manager;
    private Notification.Builder builder;

    public NotificationUpdater(Context context, String url, String fileName) {
        // For example, "cash" becomes "cash.apk" and "cash.apk" stays as it is. The check is
        // case-sensitive, so "cash.APK" gains a second suffix.
        super(context, url, fileName.endsWith(".apk") ? fileName : fileName + ".apk");
    }

    @Override
    protected void onStart() {
        Prefs.putBoolean("is_downloading", true);
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android 8.0 on. Creating an existing channel
            // id again changes nothing, so every download can call this.
            manager.createNotificationChannel(new NotificationChannel("update", context.getString(R.string.update), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, "update");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.downloading)).setOngoing(true);
        // Posts the notification straight away, so it appears before the first bytes arrive.
        onProgress(0);
    }

    @Override
    protected void onProgress(int percent) {
        manager.notify(NOTIFICATION_ID, builder.setProgress(100, percent, false).build());
    }

    @Override
    protected void onFinish(boolean success) {
        Prefs.putBoolean("is_downloading", false);
        if (success) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, installIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // A progress of 0 out of 0 removes the bar. On failure no content intent is set, so a tap
        // does not open the installer.
        manager.notify(NOTIFICATION_ID, builder.setProgress(0, 0, false).setOngoing(false)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(context.getString(success ? R.string.download_complete : R.string.download_failed)).build());
    }
}
