/*
 * Tests the start-up path: the version check against the server's minimum and latest versions, the
 * connection-error dialog with its exit and retry buttons, and the session check that leads to the
 * list, the device registration or a logout. Two tests override the server's answer to return
 * null, which the app treats like a failed request.
 */
package com.renmeria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.afollestad.materialdialogs.DialogAction;
import com.pixplicity.easyprefs.library.Prefs;
import com.renmeria.android.fragments.InitialFragment;
import com.renmeria.android.fragments.MainFragment;
import com.renmeria.android.fragments.RegisterDeviceFragment;

import java.util.Map;

import org.junit.Test;

import standin.StandInServer;

public class StartTest extends AppTestBase {

    @Test
    public void startsOnTheInitialScreenWithoutASession() throws Exception {
        startServer(13, 13);
        launch();
        assertTrue(screen() instanceof InitialFragment);
        // Without a session, the initial screen offers log-in and sign-up.
        assertEquals("Log in", text(R.id.loginButton));
        assertEquals("Sign up", text(R.id.signupButton));
    }

    @Test
    public void aNewerVersionIsNoticedThenTheAppGoesOn() throws Exception {
        // With a latest version above the minimum, a notice is shown, and its positive button lets
        // start-up continue.
        startServer(13, 14);
        launch();
        assertEquals("A new version is available.", content());
        press(DialogAction.POSITIVE);
        assertTrue(screen() instanceof InitialFragment);
    }

    @Test
    public void aRequiredUpdateKeepsTheDialogAndOpensTheStorePage() throws Exception {
        // With the minimum raised, the dialog cannot be cancelled. Its positive button opens the
        // store page and leaves the dialog up.
        startServer(14, 14);
        launch();
        assertFalse(shadowOf(dialog()).isCancelable());
        press(DialogAction.POSITIVE);
        assertEquals("market://details?id=com.renmeria.android",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        assertTrue(dialog().isShowing());
        assertFalse(screen() instanceof InitialFragment);
    }

    @Test
    public void noServerOffersExitAndRetry() throws Exception {
        // With no server running, the error dialog appears, and its negative button finishes the
        // activity.
        launch();
        assertEquals("Unable to connect to server, please try again.", content());
        press(DialogAction.NEGATIVE);
        assertTrue(activity.isFinishing());

        launch();
        // The server is started after launch, so the positive button's retry succeeds.
        startServer(13, 13);
        press(DialogAction.POSITIVE);
        waitForServer();
        assertTrue(screen() instanceof InitialFragment);
    }

    @Test
    public void anEmptyAnswerToTheVersionCheckIsAnError() throws Exception {
        // Every path answers null, the version check included.
        startServer(new StandInServer(13, 13) {
            @Override
            public synchronized Map<String, Object> answer(String path, Map<String, String> form) {
                return null;
            }
        });
        launch();
        assertEquals("Unable to connect to server, please try again.", content());
    }

    @Test
    public void aKnownSessionOpensTheListOrTheRegistration() throws Exception {
        startServer(13, 13);
        String sessionId = account("ann@example.com", "secret");
        logIn(sessionId, device(sessionId, "Phone", 50, 1));
        launch();
        waitForServer();
        // A stored session and device id lead to the list.
        assertTrue(screen() instanceof MainFragment);

        Prefs.remove("deviceId");
        launch();
        waitForServer();
        // Without a device id, the same session leads to registration.
        assertTrue(screen() instanceof RegisterDeviceFragment);
    }

    @Test
    public void anUnknownSessionIsShownThenLoggedOut() throws Exception {
        startServer(13, 13);
        logIn("unknown", "unknown");
        launch();
        waitForServer();
        assertEquals("Please log in again.", content());
        press(DialogAction.POSITIVE);
        assertTrue(screen() instanceof InitialFragment);
        // Logging out clears the stored session id.
        assertNull(Prefs.getString("sessionId", null));
    }

    @Test
    public void anEmptyAnswerToTheSessionCheckOffersLogOut() throws Exception {
        startServer(new StandInServer(13, 13) {
            @Override
            public synchronized Map<String, Object> answer(String path, Map<String, String> form) {
                // Only the session check answers null; every other path is answered normally.
                return path.equals("user/check-session") ? null : super.answer(path, form);
            }
        });
        logIn("session", "device");
        launch();
        waitForServer();
        assertEquals("Unable to login, please try again.", content());
        // The negative button logs out and returns to the initial screen.
        press(DialogAction.NEGATIVE);
        assertTrue(screen() instanceof InitialFragment);
        assertFalse(Prefs.contains("sessionId"));
    }
}
