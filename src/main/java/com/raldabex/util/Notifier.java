/*
 * Posts a notification built from a NotifierData item. init must run before showNotification
 * because it stores the context and the system services it uses, and it returns this so both calls
 * can be chained. Every notification is posted under the same fixed id, so each new one replaces
 * the one before.
 */
package com.raldabex.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.raldabex.module.common.NotifierData;

public class Notifier {

    /**
     * Shared by all instances; reusing one id makes the notification manager replace rather than
     * add.
     */
    protected static int notificationId = 365;
    private Context context;
    private NotificationManager notificationManager;
    private AudioManager audioManager;
    private Vibrator vibrator;
    private String appName;

    public Notifier init(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        appName = (String) this.context.getPackageManager()
                .getApplicationLabel(this.context.getApplicationInfo());
        return this;
    }


    public void showNotification(NotifierData data) {


        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context)
                .setSmallIcon(this.context.getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);

        // data.notifyID is the request code, so different ids keep separate pending intents, while
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
        PendingIntent intent = PendingIntent.getActivity(context, data.notifyID,
                data.launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        builder.setContentTitle(data.contentTitle);
        builder.setTicker(data.notifyText);
        // The body repeats the title; notifyText appears only as the ticker.
        builder.setContentText(data.contentTitle);
        builder.setContentIntent(intent);
        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);


    }


}
