package com.renmeria.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Runs the app from its launcher intent against the stand-in server, on the port of the app's
 * server_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Context context = RuntimeEnvironment.getApplication();
    protected StandInServer server;
    protected MyActivity activity;

    protected void startServer(int minVersion, int latestVersion) {
        server = new StandInServer(minVersion, latestVersion);
        server.start(Uri.parse(context.getString(R.string.server_url)).getPort());
    }

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    /** Starts the app as the launcher does and lets the splash finish. */
    protected MyActivity launch() throws Exception {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        activity = (MyActivity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        waitForServer();
        waitForServer();
        return activity;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits until the server's answer is posted to the main thread, then runs it. */
    protected void waitForServer() throws InterruptedException {
        idle();
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
            Thread.sleep(10);
        idle();
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    protected void press(DialogAction action) {
        dialog().getActionButton(action).performClick();
        idle();
    }

    /** An account of the stand-in server with a session; returns the session id. */
    protected String account(String email, String password) {
        return (String) server.answer("account/signup", form("email", email, "password", password)).get("message");
    }

    protected String device(String sessionId, String name, int level, int state) {
        return (String) server.answer("device/register", form("sessionId", sessionId, "name", name, "deviceType", "1",
                "batteryLevel", "" + level, "batteryState", "" + state)).get("message");
    }

    protected static Map<String, String> form(String... keysAndValues) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            form.put(keysAndValues[i], keysAndValues[i + 1]);
        return form;
    }

    protected void setBattery(int level, int plugged) {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }
}
