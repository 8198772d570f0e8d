package util;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pixplicity.easyprefs.library.Prefs;
import com.renmeria.android.MyActivity;
import com.renmeria.android.batteryservice.BatteryService;
import com.renmeria.android.fragments.InitialFragment;

import model.ApiResponse;

public class SessionHandler {

    /**
     * Shows the server's title and message for a session it no longer knows (code -2), and logs
     * out when the dialog is closed in any way.
     */
    public static void handleInvalidSession(final MyActivity activity, ApiResponse response) {
        new MaterialDialog.Builder(activity)
                .title(response.getTitle())
                .content(response.getMessage())
                .positiveText(android.R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        logout(activity);
                    }
                })
                .show();
    }

    /**
     * Forgets the session and device ids, stops the battery alarm and returns to the initial
     * screen.
     */
    public static void logout(MyActivity activity) {
        Prefs.remove("sessionId");
        Prefs.remove("deviceId");
        BatteryService.cancelAlarm(activity);
        activity.setRootFragment(new InitialFragment(), 0);
    }
}
