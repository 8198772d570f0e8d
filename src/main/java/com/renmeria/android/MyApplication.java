package com.renmeria.android;

import android.app.Application;
import android.content.Context;

import com.pixplicity.easyprefs.library.Prefs;

import com.renmeria.android.batteryservice.NotificationHelper;

import api.ApiClient;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Prefs must be initialized before any Prefs call anywhere in the app. That is why this
        // happens in Application.onCreate.
        new Prefs.Builder().setContext(this).setMode(Context.MODE_PRIVATE).
                setPrefsName(getPackageName()).setUseDefaultSharedPreference(true).build();
        // Done once at startup so low-battery notifications have a channel on Android 8 and later.
        NotificationHelper.createNotificationChannel(this);
        // The server's address is a setting, so that a build can point it at another server.
        ApiClient.init(getString(R.string.server_url));
    }
}
