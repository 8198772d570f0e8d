/*
 * Builds the single low-battery notification and, on Android 8 and later, the channel it posts to.
 * MyApplication.onCreate creates the channel at startup, before anything is posted, since on those
 * versions a notification on a missing channel is not shown. showLowBatteryNotification joins
 * device names into one sentence and posts it under fixed id 1, so a newer alert replaces one
 * still shown. Tapping it opens MyActivity.
 */
package com.renmeria.android.batteryservice;

import model.DevicesResponse.Device;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.renmeria.android.MyActivity;
import com.renmeria.android.R;

import java.util.List;

public class NotificationHelper {

    /**
     * Shared by the channel and the builder; they must match for the notification to appear on
     * Android 8 and later.
     */
    private final static String CHANNEL_ID = "LowBatteryChannel";

    public static void showLowBatteryNotification(Context context, List<Device> devices) {
        StringBuilder message = new StringBuilder();
        if (devices.size() == 1) {
            message = new StringBuilder(devices.get(0).getName() + " is running out of battery.");
        } else {
            // Names are joined with commas and " and " before the last: for A, B, C, index 0 gets
            // ", ", index 1 (size minus 2) gets " and " and index 2 gets nothing, giving "A, B and
            // C".
            for (int i = 0; i < devices.size(); i++) {
                message.append(devices.get(i).getName());
                if (i == devices.size() - 2) {
                    message.append(" and ");
                } else if (i < devices.size() - 2) {
                    message.append(", ");
                }
            }
            message.append(" are running out of battery.");
        }

        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_battery_alert_white_48dp)
                .setContentTitle("Low Batteries")
                .setContentText(message.toString())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message.toString()))
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MyActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(pendingIntent);

        // Priority and category are set only where supported; from Android 8 the channel's
        // importance governs instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            notification.setPriority(Notification.PRIORITY_HIGH);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                notification.setCategory(Notification.CATEGORY_STATUS);
            }
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.notify(1, notification.build());
    }

    public static void createNotificationChannel(Context context) {
        // Channels exist only from API 26; older versions rely on the builder's own priority and
        // defaults.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;

        NotificationChannel mChannel = new NotificationChannel(
                CHANNEL_ID,
                "Low Batteries", NotificationManager.IMPORTANCE_HIGH);

        mChannel.setLightColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mChannel.enableLights(true);
        mChannel.enableVibration(true);

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Calling this on each start is allowed; a channel that already exists with this id keeps
        // its current settings.
        if (mNotificationManager != null)
            mNotificationManager.createNotificationChannel(mChannel);
    }
}
