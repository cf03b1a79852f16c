/*
 * Builds the app's notifications and manages them on one channel, whose id string is shared by
 * createNotiChannel and the builder in getRecordNotification. On Android O and later that channel
 * must exist before a notification built here is posted, so createNotiChannel has to run first.
 * Below O the light color is set on each notification instead. The status check and the removal
 * both look the notification up by the fixed id 1004, so they only affect a notification that a
 * caller posted with that id.
 */
package com.samsung.android.shealthmonitor.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.samsung.android.shealthmonitor.base.R;

public class NotificationHelper {
    /**
     * Does nothing below API 26, where channels do not exist. Calling it again with the same id
     * does not create a second channel, so it can run at every start.
     */
    public static void createNotiChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("HEALTH_MONITOR_CHANNEL_ID",
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(context.getColor(R.color.baseui_notification_light_color));
            // Public visibility lets the full content show on a secure lock screen, not just a
            // redacted version.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); // Set if it is shown on lockscreen
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static Notification getRecordNotification(Context context, String title, String body, String action,
                                                     PendingIntent pendinfIntent) {
        // Passes a null color, so the accent color step below is skipped.
        return getRecordNotification(context, title, body, action, pendinfIntent, null);
    }

    public static Notification getRecordNotification(Context context, String title, String body, String action,
                                                     PendingIntent pendinfIntent, String color) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "HEALTH_MONITOR_CHANNEL_ID");

        // A null or empty color leaves the default accent. Any other value must be a form
        // Color.parseColor accepts, such as "#FF0000", or it throws IllegalArgumentException.
        if(color != null && !color.isEmpty()) {
            builder.setColor(Color.parseColor(color));
        }
        // The notification is not sticky, and tapping it removes it from the shade.
        builder.setOngoing(false);
        builder.setAutoCancel(true);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //Accessible lights on your OS below Oreo.
            builder.setLights(context.getColor(R.color.baseui_notification_light_color), 500, 500);
        }

        builder.setSmallIcon(R.drawable.noti_icon);
        builder.setContentTitle(title);
        builder.setContentText(body);
        // With an action label, the body is also shown expanded and a button is added that fires
        // the same PendingIntent as tapping the notification. With a null action, only the
        // collapsed text appears.
        if (action != null) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(body);

            builder.setStyle(bigTextStyle);
            builder.addAction(0, action, pendinfIntent);
        }
        // Every bit is set, so every default flag is requested. On O and later the channel's own
        // sound, vibration and light settings apply instead.
        int defaults = 0xffffffff;

        //Use all default sound, vibration and light settings
        builder.setDefaults(defaults);

        builder.setContentIntent(pendinfIntent);
        return builder.build();
    }

    //Checks whether the notification with id 1004 is shown
    public static boolean isShownNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getActiveNotifications lists only this app's own posted notifications. Tags are not
        // compared, so a notification with id 1004 under any tag counts as shown.
        final StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();

        for (StatusBarNotification notification : activeNotifications) {

            final int id = notification.getId();
            if(id == 1004){
                return true;
            }
        }
        return false;
    }

    //Removes notification which has id 1004
    public static void removeNotification(Context context) {
        // cancel(1004) only matches a notification posted without a tag, so a tagged one with that
        // id passes the check but stays visible.
        if (isShownNotification(context)) {
            LOG.d("NotificationHelper", "isShownNotification notification ");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1004);
        } else {
            LOG.d("NotificationHelper", "isShownNotification False, don't remove ");
        }
    }
}
