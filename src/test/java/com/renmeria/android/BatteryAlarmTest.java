/*
 * Tests the periodic battery alarm. Each test fires the next scheduled alarm's PendingIntent by
 * hand, waits for its server round-trip, and then reads the notifications that were posted. The
 * session from thisPhone is kept in a field so that reportBattery can change a device's level on
 * the server between ticks.
 */
package com.renmeria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pixplicity.easyprefs.library.Prefs;
import com.renmeria.android.batteryservice.BatteryService;

import java.util.List;

import org.junit.Test;

public class BatteryAlarmTest extends AppTestBase {

    /**
     * Set by thisPhone; reportBattery needs it.
     */
    private String sessionId;

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private String onlyMessage() {
        assertEquals(1, notifications().size());
        // The notification's EXTRA_TEXT holds the joined device names and the message.
        return notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** One tick of the alarm, answered by the server. */
    private void tick() throws Exception {
        // Throws a NullPointerException if no alarm is scheduled.
        shadowOf(alarms()).peekNextScheduledAlarm().operation.send();
        waitForServer();
    }

    private void reportBattery(String deviceId, int level) {
        // Changes the level on the server directly, as a report from another device would.
        server.answer("device/battery", form("sessionId", sessionId, "deviceId", deviceId, "batteryLevel", "" + level,
                "batteryState", "1"));
    }

    /** This phone, unplugged at 15 %, registered to a new account. */
    private String thisPhone() {
        // Equal minimum and latest versions keep the update dialog from appearing.
        startServer(13, 13);
        sessionId = account("ann@example.com", "secret");
        setBattery(15, 0);
        return logIn(sessionId, device(sessionId, "Phone", 15, 1));
    }

    @Test
    public void theAlarmNotifiesALowDeviceAndTheNotificationOpensTheApp() throws Exception {
        thisPhone();
        launch();
        waitForServer();
        tick();
        assertEquals("Phone is running out of battery.", onlyMessage());
        // The notification's content intent starts MyActivity.
        notifications().get(0).contentIntent.send();
        idle();
        assertEquals(MyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachDeviceAtOrBelowItsThresholdIsNotifiedOncePerDischarge() throws Exception {
        String phone = thisPhone();
        // The phone's threshold is lowered from the default 20 to 10, so the phone at 15 is not
        // reported. The Watch at exactly 20 is reported, which makes the check "at or below".
        Prefs.putInt("low_battery_" + phone, 10);
        String tablet = device(sessionId, "Tablet", 10, 1);
        device(sessionId, "Watch", 20, 1);
        // The Laptop is at 5 but in state 2, and it is absent from the expected message.
        device(sessionId, "Laptop", 5, 2);
        String tv = device(sessionId, "TV", 8, 1);
        // Scheduled directly, because this test never launches the app.
        BatteryService.scheduleAlarm(context);
        tick();
        assertEquals("Tablet, Watch and TV are running out of battery.", onlyMessage());

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // A device that has already been reported is not reported again while it stays low.
        tick();
        assertTrue(notifications().isEmpty());

        // Rising to 50 re-arms the Tablet and TV, and dropping back to 10 reports them again. The
        // Watch, still low, is not repeated.
        reportBattery(tablet, 50);
        reportBattery(tv, 50);
        tick();
        assertTrue(notifications().isEmpty());
        reportBattery(tablet, 10);
        reportBattery(tv, 10);
        tick();
        assertEquals("Tablet and TV are running out of battery.", onlyMessage());
    }

    @Test
    public void bootSchedulesTheAlarmWhichStopsWithoutIdsAndIgnoresAnUnknownSession() throws Exception {
        startServer(13, 13);
        // Booting schedules the alarm. With no ids stored, the tick cancels it.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        tick();
        assertNull(shadowOf(alarms()).peekNextScheduledAlarm());

        // Once ids are stored, the alarm survives a session the server does not know, and no
        // notification is posted.
        logIn("unknown", "unknown");
        setBattery(5, 0);
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        tick();
        assertNotNull(shadowOf(alarms()).peekNextScheduledAlarm());
        assertTrue(notifications().isEmpty());
    }
}
