/*
 * Schedules the repeating battery alarm, unless it already exists, on any broadcast this receiver
 * gets.
 */
package com.renmeria.android.batteryservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatteryServiceBoot extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BatteryService.scheduleAlarm(context);
    }
}
