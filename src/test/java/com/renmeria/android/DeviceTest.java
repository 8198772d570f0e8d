/*
 * Tests the device list, the device detail screen and the settings screen, starting from a
 * logged-in account. openList registers this device on the server before launch. Devices added
 * afterwards appear only after aMinutePasses forces the list's refresh. Rows are read as laid-out
 * RecyclerView children, so tests with several rows request a tall screen.
 */
package com.renmeria.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.pixplicity.easyprefs.library.Prefs;
import com.renmeria.android.fragments.DeviceFragment;
import com.renmeria.android.fragments.InitialFragment;
import com.renmeria.android.fragments.MainFragment;
import com.renmeria.android.fragments.SettingsFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

public class DeviceTest extends AppTestBase {

    /**
     * Set by openList so tests can register more devices for the same account.
     */
    private String sessionId;

    /** Logs in with this device already registered and opens the device list. */
    private String openList(String name, int level, int state) throws Exception {
        // The minimum and latest versions are equal, so no update dialog appears.
        startServer(13, 13);
        sessionId = account("ann@example.com", "secret");
        String deviceId = logIn(sessionId, device(sessionId, name, level, state));
        launch();
        waitForServer();
        return deviceId;
    }

    /**
     * The list checks the wall clock, which Robolectric's clock leaves alone: the last refresh is
     * moved a minute back as the minute passes.
     */
    private void aMinutePasses() throws InterruptedException {
        // Sets the current fragment's private lastRefreshMillis by reflection. This only works
        // while the list fragment is the screen.
        ReflectionHelpers.setField(screen(), "lastRefreshMillis", System.currentTimeMillis() - 60_000);
        // Running a minute of main-looper time lets the list's scheduled refresh fire, and
        // waitForServer lets its request finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitForServer();
    }

    private View row(int index) {
        // getChildAt only returns rows that are laid out, not every item in the adapter.
        return this.<RecyclerView>view(R.id.recyclerView).getChildAt(index);
    }

    private String rowText(int index, int id) {
        return ((TextView) row(index).findViewById(id)).getText().toString();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < this.<RecyclerView>view(R.id.recyclerView).getChildCount(); i++)
            names.add(rowText(i, R.id.deviceTextView));
        return names;
    }

    @Test
    public void registeringShowsThisDeviceInTheListAndStartsTheAlarm() throws Exception {
        startServer(13, 13);
        // A null device id goes through logIn, and the key is then removed, so the app finds no
        // deviceId at all.
        logIn(account("ann@example.com", "secret"), null);
        Prefs.remove("deviceId");
        // Level 57 on AC power is expected as "Level: 57%", "State: charging", the charging icon
        // and the orange band.
        setBattery(57, BatteryManager.BATTERY_PLUGGED_AC);
        launch();
        waitForServer();
        // The first tick without a device id cancels the alarm that the start scheduled.
        shadowOf(alarms()).peekNextScheduledAlarm().operation.send();
        idle();
        assertNull(shadowOf(alarms()).peekNextScheduledAlarm());

        type(R.id.nameInputEditText, "Pixel");
        click(R.id.registerButton);
        waitForServer();
        // Registering moves the app from the registration screen to the list.
        assertTrue(screen() instanceof MainFragment);
        assertEquals("Pixel", rowText(0, R.id.deviceTextView));
        assertEquals("Level: 57%", rowText(0, R.id.batteryLevelTextView));
        assertEquals("State: charging", rowText(0, R.id.batteryStatusTextView));
        assertFalse(rowText(0, R.id.lastUpdatedTextView).isEmpty());
        assertEquals(R.drawable.battery_charging,
                shadowOf(((ImageView) row(0).findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
        // 57 lies in the band where ScreenRulesTest expects orange, between 21 and 60.
        assertEquals(Color.parseColor("#FFA500"),
                ((ColorDrawable) row(0).findViewById(R.id.progress).getBackground()).getColor());
        // Registration schedules the alarm again after the first tick cancelled it.
        assertNotNull(shadowOf(alarms()).peekNextScheduledAlarm());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void theListIsSortedWithoutStateThreeAndRefreshedWhileShown() throws Exception {
        openList("Beta", 50, 1);
        device(sessionId, "Alpha", 50, 2);
        device(sessionId, "Hidden", 50, 3);
        device(sessionId, "Gamma", 50, 1);
        // The devices added after launch are not shown until the next refresh.
        assertEquals(1, names().size());
        aMinutePasses();
        List<String> expected = new ArrayList<>();
        expected.add("Alpha");
        expected.add("Beta");
        expected.add("Gamma");
        // After the refresh the rows are sorted by name, and the state-3 device "Hidden" is left
        // out.
        assertEquals(expected, names());
        assertEquals(View.GONE, view(R.id.emptyTextView).getVisibility());

        // Row 1 is Beta in the sorted list.
        row(1).performClick();
        idle();
        assertTrue(screen() instanceof DeviceFragment);
        assertEquals("Beta", text(R.id.textView));
        // The left button returns to the list, and the right one opens settings.
        click(R.id.leftImageButton);
        click(R.id.rightImageButton);
        assertTrue(screen() instanceof SettingsFragment);
    }

    @Test
    public void withNoListedDeviceTheEmptyTextShows() throws Exception {
        openList("Phone", 50, 3);
        assertEquals(0, names().size());
        assertEquals(View.VISIBLE, view(R.id.emptyTextView).getVisibility());
    }

    @Test
    public void slidingTheBatterySetsTheDevicesThreshold() throws Exception {
        String deviceId = openList("Phone", 50, 1);
        row(0).performClick();
        idle();
        // A device with no stored threshold shows the default of 20.
        assertEquals("Notify at 20%", text(R.id.thresholdTextView));
        View battery = view(R.id.root);
        long time = SystemClock.uptimeMillis();
        // Dragging from y 100 up to y 75 raises the threshold from 20 to 25 in this view's size.
        battery.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 40, 100, 0));
        for (int y = 80; y > 75; y--)
            battery.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 40, y, 0));
        battery.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 40, 75, 0));
        assertEquals("Notify at 25%", text(R.id.thresholdTextView));
        // The threshold is stored under low_battery_ followed by the device id.
        assertEquals(25, Prefs.getInt("low_battery_" + deviceId, 20));

        click(R.id.leftImageButton);
        row(0).performClick();
        idle();
        // Reopening the device reads the stored 25.
        assertEquals("Notify at 25%", text(R.id.thresholdTextView));
    }

    @Test
    public void aNewDeviceNameShowsInTheListOnReturn() throws Exception {
        openList("Phone", 50, 1);
        click(R.id.rightImageButton);
        click(R.id.deviceButton);
        type(R.id.nameInputEditText, "Renamed");
        // Saving the new name returns to settings.
        click(R.id.saveButton);
        waitForServer();
        assertTrue(screen() instanceof SettingsFragment);
        click(R.id.leftImageButton);
        // Returning to the list reloads it from the server, so the new name appears.
        waitForServer();
        assertEquals("Renamed", rowText(0, R.id.deviceTextView));
    }

    @Test
    public void aBackgroundColourChangesAtOnceAndStays() throws Exception {
        openList("Phone", 50, 1);
        click(R.id.rightImageButton);
        click(R.id.backgroundButton);
        click(R.id.color4Button);
        // The two colours expected for color4Button, compared with the activity's agv "colors"
        // field read by reflection.
        int[] palette = {Color.parseColor("#0000AF"), Color.parseColor("#AF341B")};
        assertArrayEquals(palette, (int[]) ReflectionHelpers.getField(activity.agv, "colors"));
        // A fresh launch restores the palette from what was stored.
        launch();
        assertArrayEquals(palette, (int[]) ReflectionHelpers.getField(activity.agv, "colors"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsOut() throws Exception {
        openList("Phone", 50, 1);
        // A new server has no accounts, so the stored session is unknown at the next refresh.
        server.stop();
        startServer(13, 13);
        aMinutePasses();
        assertEquals("Please log in again.", content());
        press(DialogAction.POSITIVE);
        assertTrue(screen() instanceof InitialFragment);
        // Logging out removes the session key, not only its value.
        assertFalse(Prefs.contains("sessionId"));
    }
}
