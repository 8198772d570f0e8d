package errors;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class ErrorHandler {

    /** Shown when the server gave no answer, or one without a body. */
    public static void showNetworkError(Context context) {
        new MaterialDialog.Builder(context)
                .title("Error")
                .content("Unable to connect to server, please try again.")
                .positiveText(android.R.string.ok)
                .show();
    }
}
