/*
 * Robolectric tests that drive the account screens against a local test server: each test starts
 * the server, seeds accounts, launches the activity, types and clicks, then checks the dialog
 * content, the current screen, Prefs and, for logout, the scheduled alarm. Server answers are also
 * queried directly to see what state a flow left behind.
 */
package com.renmeria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.pixplicity.easyprefs.library.Prefs;
import com.renmeria.android.fragments.ChangePasswordFragment;
import com.renmeria.android.fragments.InitialFragment;
import com.renmeria.android.fragments.LoginFragment;
import com.renmeria.android.fragments.RegisterDeviceFragment;
import com.renmeria.android.fragments.SettingsFragment;

import org.junit.Test;

public class AccountTest extends AppTestBase {

    /**
     * Used for buttons that reach the server, so the assertions that follow see its answer; plain
     * click serves local steps.
     */
    private void submit(int buttonId) throws InterruptedException {
        click(buttonId);
        waitForServer();
    }

    @Test
    public void signUpNeedsTheTermsAndAFreeEmail() throws Exception {
        startServer(13, 13);
        account("taken@example.com", "secret");
        launch();
        click(R.id.signupButton);
        type(R.id.emailInputEditText, "new@example.com");
        type(R.id.passwordInputEditText, "secret");
        // With the terms box unchecked the dialog appears without waiting for the server, and the
        // login query below shows no account was made.
        click(R.id.signupButton);
        assertEquals("Terms of Service and Privacy Policy must be accepted.", content());
        assertEquals(0, server.answer("account/login", form("email", "new@example.com", "password", "secret")).get("code"));
        press(DialogAction.POSITIVE);

        // From here each submission waits for the server; every refusal dialog is dismissed before
        // the form is reused.
        this.<CheckBox>view(R.id.legalCheckBox).setChecked(true);
        type(R.id.emailInputEditText, "taken@example.com");
        submit(R.id.signupButton);
        assertEquals("This email is already registered.", content());
        press(DialogAction.POSITIVE);
        type(R.id.emailInputEditText, "");
        submit(R.id.signupButton);
        assertEquals("Email and password must not be empty.", content());
        press(DialogAction.POSITIVE);

        type(R.id.emailInputEditText, "new@example.com");
        submit(R.id.signupButton);
        // A successful signup stores a session and moves straight on to registering this device.
        assertTrue(screen() instanceof RegisterDeviceFragment);
        assertNotNull(Prefs.getString("sessionId", null));
        // Back on that screen does not return to signup: the screen stays and the activity starts
        // a home-category intent instead.
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof RegisterDeviceFragment);
        assertEquals(Intent.CATEGORY_HOME, shadowOf(activity).getNextStartedActivity().getCategories().iterator().next());
    }

    @Test
    public void logInClearsTheRefusedPasswordOnly() throws Exception {
        startServer(13, 13);
        account("ann@example.com", "right");
        launch();
        click(R.id.loginButton);
        type(R.id.emailInputEditText, "ann@example.com");
        type(R.id.passwordInputEditText, "wrong");
        submit(R.id.loginButton);
        assertEquals("Wrong email or password.", content());
        press(DialogAction.POSITIVE);
        // The email survives the refusal, so only the password has to be retyped.
        assertEquals("", text(R.id.passwordInputEditText));
        assertEquals("ann@example.com", text(R.id.emailInputEditText));

        type(R.id.passwordInputEditText, "right");
        submit(R.id.loginButton);
        assertTrue(screen() instanceof RegisterDeviceFragment);
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() throws Exception {
        startServer(13, 13);
        account("ann@example.com", "secret");
        launch();
        click(R.id.loginButton);
        click(R.id.forgotPasswordButton);
        type(R.id.emailInputEditText, "bob@example.com");
        // Both the refusal and the success arrive as dialogs with the server's message while the
        // screen stays put.
        submit(R.id.sendButton);
        assertEquals("No account uses this email.", content());
        press(DialogAction.POSITIVE);
        type(R.id.emailInputEditText, "ann@example.com");
        submit(R.id.sendButton);
        assertEquals("Instructions to reset your password were sent to ann@example.com.", content());
        press(DialogAction.POSITIVE);
        // The back arrow returns to the login screen that opened this one.
        click(R.id.leftImageButton);
        assertTrue(screen() instanceof LoginFragment);
    }

    /**
     * Seeds an account with password old, logs it in with one registered device, launches and
     * waits for the first server round trip, then opens settings with the right action-bar button.
     */
    private void openSettings() throws Exception {
        String sessionId = account("ann@example.com", "old");
        logIn(sessionId, device(sessionId, "Phone", 50, 1));
        launch();
        waitForServer();
        click(R.id.rightImageButton);
    }

    @Test
    public void changePasswordReplacesTheOldOne() throws Exception {
        startServer(13, 13);
        openSettings();
        click(R.id.passwordButton);
        type(R.id.currentPasswordInputEditText, "wrong");
        type(R.id.newPasswordInputEditText, "new");
        submit(R.id.changeButton);
        assertEquals("The current password is wrong.", content());
        press(DialogAction.POSITIVE);
        // A refusal keeps this screen open and the new-password field keeps its text, so only the
        // current one is retyped below.
        assertTrue(screen() instanceof ChangePasswordFragment);

        type(R.id.currentPasswordInputEditText, "old");
        submit(R.id.changeButton);
        assertEquals("Your password was changed.", content());
        press(DialogAction.POSITIVE);
        // Success pops back to settings, and the server now refuses old (code 0) and accepts new
        // (code 1).
        assertTrue(screen() instanceof SettingsFragment);
        assertEquals(0, server.answer("account/login", form("email", "ann@example.com", "password", "old")).get("code"));
        assertEquals(1, server.answer("account/login", form("email", "ann@example.com", "password", "new")).get("code"));
    }

    @Test
    public void logOutAsksFirstThenForgetsTheIdsAndStopsTheAlarm() throws Exception {
        startServer(13, 13);
        openSettings();
        // An alarm is already scheduled once the signed-in app is open.
        assertNotNull(shadowOf(alarms()).peekNextScheduledAlarm());
        click(R.id.logoutButton);
        assertEquals("Are you sure you want to log out?", content());
        // Declining the confirmation changes nothing: same screen, session kept.
        press(DialogAction.NEGATIVE);
        assertTrue(screen() instanceof SettingsFragment);
        assertTrue(Prefs.contains("sessionId"));

        click(R.id.logoutButton);
        // Confirming clears both ids, cancels the alarm and returns to the initial screen.
        press(DialogAction.POSITIVE);
        assertTrue(screen() instanceof InitialFragment);
        assertFalse(Prefs.contains("sessionId"));
        assertFalse(Prefs.contains("deviceId"));
        assertNull(shadowOf(alarms()).peekNextScheduledAlarm());
    }
}
