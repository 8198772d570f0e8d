/*
 * Broadcast receiver driven by a repeating ten-minute alarm. Each broadcast first checks that a
 * session id and device id are stored and cancels the alarm if either is missing. Otherwise it
 * reads the local battery, sends it to the server and gets the device list back. Devices at or
 * under their own threshold while in state 1 are gathered into one notification, and a per-device
 * flag stops repeats until the level climbs back above the threshold.
 */
package com.renmeria.android.batteryservice;

import model.DevicesResponse;
import model.DevicesResponse.Device;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import api.ApiClient;

import util.BatteryMonitor;

import com.pixplicity.easyprefs.library.Prefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class BatteryService extends BroadcastReceiver {

    private void notifyLowBatteries(Context context, List<Device> devices) {
        if (devices == null)
            return;

        List<Device> lowDevices = new ArrayList<>();
        for (Device device : devices) {
            // Threshold defaults to 20 and is stored under "low_battery_" plus the device id.
            // Example: level 15, state 1, flag false sets the flag and notifies; 15 again does not
            // notify; 25 clears the flag.
            int lowBatteryThreshold = Prefs.getInt("low_battery_" + device.getId(), 20);
            boolean shown = Prefs.getBoolean("shown_" + device.getId(), false);
            if (device.getBatteryLevel() <= lowBatteryThreshold && device.getBatteryState() == 1 && !shown) {
                Prefs.putBoolean("shown_" + device.getId(), true);
                lowDevices.add(device);
            } else if (device.getBatteryLevel() > lowBatteryThreshold) {
                Prefs.putBoolean("shown_" + device.getId(), false);
            }
        }

        if (!lowDevices.isEmpty())
            NotificationHelper.showLowBatteryNotification(context, lowDevices);
    }

    public static void scheduleAlarm(Context context) {
        Intent intent = new Intent(context, BatteryService.class);
        // FLAG_NO_CREATE returns null unless a matching PendingIntent exists, so an existing alarm
        // is left as is.
        boolean alarmUp = (PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE) != null);
        if (alarmUp)
            return;

        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Fires at once, then every 600,000 ms (10 minutes), waking the device.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 10 * 60 * 1000, alarmIntent);
    }

    public static void cancelAlarm(Context context) {
        Intent intent = new Intent(context, BatteryService.class);
        // CANCEL_CURRENT replaces the PendingIntent with a new one. That one is cancelled too, so
        // the next scheduleAlarm check finds nothing and schedules again.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(alarmIntent);
        alarmIntent.cancel();
    }

    private void refreshDevices(final Context context) {
        BatteryMonitor.BatteryStatus batteryStatus = BatteryMonitor.getBatteryStatus(context);
        ApiClient.getDeviceService().sendBatteryStatus(Prefs.getString("sessionId", null), Prefs.getString("deviceId", null),
                batteryStatus.getBatteryLevel(), batteryStatus.getBatteryState()).enqueue(new Callback<DevicesResponse>() {
            @Override
            public void onResponse(Call<DevicesResponse> call, Response<DevicesResponse> response) {
                if (response.body() == null)
                    return;

                // A code of -2 ends handling without notifying; onFailure does nothing, so a
                // failed request waits for the next alarm.
                if (response.body().getCode() == -2)
                    return;

                notifyLowBatteries(context, response.body().getDevices());
            }

            @Override
            public void onFailure(Call<DevicesResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without both ids the alarm cancels itself; MyActivity.onResume or BatteryServiceBoot
        // schedules it again.
        if (Prefs.getString("sessionId", null) == null || Prefs.getString("deviceId", null) == null) {
            cancelAlarm(context);
            return;
        }

        refreshDevices(context);
    }
}
