/*
 * Base for the app's Robolectric tests. Each test starts a StandInServer on the port of the
 * server_url string, launches the launcher activity, and then drives the current fragment through
 * view ids, clicks and dialog buttons. Network work is awaited through the OkHttp dispatcher
 * behind ApiClient's static retrofit field, alternating with main-looper idling until both settle.
 * Other helpers create accounts and devices by calling the server's answer method directly, store
 * login state in Prefs, and post a sticky battery broadcast. A server must be started before the
 * account and device helpers, which call it without a null check.
 */
package com.renmeria.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pixplicity.easyprefs.library.Prefs;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import api.ApiClient;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import standin.StandInServer;

/**
 * Runs the app from its launcher intent against the stand-in server, on the port of the app's
 * server_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Context context = RuntimeEnvironment.getApplication();
    /**
     * Stays null until a startServer overload runs; stopServer checks for that.
     */
    protected StandInServer server;
    /**
     * Set by launch, so screen, view and the dialog helpers act on the activity launched last.
     */
    protected MyActivity activity;

    protected void startServer(int minVersion, int latestVersion) {
        startServer(new StandInServer(minVersion, latestVersion));
    }

    protected void startServer(StandInServer standInServer) {
        server = standInServer;
        // Only the port of server_url is used, so the app's configured URL reaches this server.
        // For example, a URL ending in :8080 starts the server on port 8080.
        server.start(Uri.parse(context.getString(R.string.server_url)).getPort());
    }

    @After
    public void stopServer() {
        // A test may launch the app without starting a server, which leaves this field null.
        if (server != null)
            server.stop();
    }

    /** Starts the app as the launcher does and lets the splash finish. */
    protected MyActivity launch() throws Exception {
        // The activity class is read from the manifest's launcher intent rather than named here,
        // so the test starts whatever the launcher would.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs the activity through create, start and resume. The cast assumes the
        // launcher activity is a MyActivity.
        activity = (MyActivity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // The splash screen's requests and their answers are finished before the activity is
        // returned.
        waitForServer();
        return activity;
    }

    /** Runs what is due, screen transitions included. */
    protected void idle() {
        // Robolectric's main looper does not run delayed tasks on its own. idleFor advances its
        // clock by 500 ms and runs everything that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits until the app has no request in flight and has run every answer. */
    protected void waitForServer() throws InterruptedException {
        // Reads ApiClient's private static retrofit field by reflection. Its call factory is the
        // OkHttpClient, whose dispatcher counts running and queued calls.
        Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) ReflectionHelpers.getStaticField(ApiClient.class, "retrofit"))
                .callFactory()).dispatcher();
        // An answer handled on the main looper may start another request, so the loop repeats
        // until a pass ends with the looper idle.
        do {
            idle();
            // Each pass waits at most 1000 × 10 ms, about 10 s, for the calls to drain. After that
            // it goes on anyway.
            for (int i = 0; i < 1000 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0; i++)
                Thread.sleep(10);
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected <T extends View> T view(int id) {
        // Throws a NullPointerException if the current fragment has no view.
        return screen().getView().findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected void type(int id, String text) {
        // The text is set directly; no key events are sent.
        this.<TextView>view(id).setText(text);
    }

    protected String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    /** Logs in as the app does: a session and this device's id are stored. */
    protected String logIn(String sessionId, String deviceId) {
        Prefs.putString("sessionId", sessionId);
        Prefs.putString("deviceId", deviceId);
        // Returns the device id so a call can wrap device(...), as in logIn(sessionId,
        // device(...)).
        return deviceId;
    }

    protected MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** The message of the dialog shown last. */
    protected String content() {
        return dialog().getContentView().getText().toString();
    }

    protected AlarmManager alarms() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    protected void press(DialogAction action) {
        dialog().getActionButton(action).performClick();
        idle();
    }

    /** An account of the stand-in server with a session; returns the session id. */
    protected String account(String email, String password) {
        // The server's answer map carries the new session id under "message".
        return (String) server.answer("account/signup", form("email", email, "password", password)).get("message");
    }

    protected String device(String sessionId, String name, int level, int state) {
        // Uses device type 1 when the test does not care about the type.
        return device(sessionId, name, 1, level, state);
    }

    protected String device(String sessionId, String name, int type, int level, int state) {
        // Numbers are sent as strings because the form is a string map. The answer's "message" is
        // the new device's id.
        return (String) server.answer("device/register", form("sessionId", sessionId, "name", name, "deviceType", "" + type,
                "batteryLevel", "" + level, "batteryState", "" + state)).get("message");
    }

    protected static Map<String, String> form(String... keysAndValues) {
        Map<String, String> form = new HashMap<>();
        // Reads the arguments as key, value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2)
            form.put(keysAndValues[i], keysAndValues[i + 1]);
        return form;
    }

    protected void setBattery(int level, int plugged) {
        // The broadcast is sticky, so the app reads it whenever it asks for the current battery
        // state. A scale of 100 makes the level a percentage, for example 15 means 15 %.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }
}
