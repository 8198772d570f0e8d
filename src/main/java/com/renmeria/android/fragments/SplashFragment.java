/*
 * Runs the startup checks behind the splash layout. As soon as the view is created, it asks the
 * app service for a version verdict and, depending on the returned code, shows a blocking update
 * dialog, shows a notice, or goes straight on to the session check. The session check reads a
 * stored session id, asks the user service whether it is still valid, and then makes the initial,
 * device registration or main screen the host's root fragment. Both steps are asynchronous
 * Retrofit calls whose callbacks build MaterialDialog prompts. Retry buttons restart the same
 * step, so control loops until a code lets it continue, the user exits, or a logout happens.
 */
package com.renmeria.android.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import util.SessionHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.ButterKnife;

import com.renmeria.android.BaseFragment;
import com.renmeria.android.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import api.ApiClient;
import model.ApiResponse;
import com.pixplicity.easyprefs.library.Prefs;

public class SplashFragment extends BaseFragment {

    @Override
    public View onCreateView(
            LayoutInflater aInflater,
            ViewGroup aContainer,
            Bundle aSavedInstanceState
    ) {
        // The view is inflated without attaching it to aContainer, because the fragment manager
        // adds the returned view itself; ButterKnife.bind needs the inflated view, so it has to
        // come after inflate.
        View view = aInflater.inflate(R.layout.fragment_splash, aContainer, false);
        ButterKnife.bind(this, view);
        // The version request is sent on every view creation, so recreating the view sends it
        // again.
        checkAppVersion();
        return view;
    }

    /**
     * Sends the version request with the fixed argument 13 and handles the reply in an anonymous
     * callback; enqueue is asynchronous, so onCreateView returns before any dialog appears, and
     * Retrofit delivers the callbacks on the Android main thread, where dialogs can be built
     * directly.
     */
    private void checkAppVersion() {
        ApiClient.getAppService()
                .checkVersion(13)
                .enqueue(
                        new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(
                                    Call<ApiResponse> aCall,
                                    Response<ApiResponse> aResponse
                            ) {
                                // Retrofit leaves body() null for a non-success HTTP status or an
                                // empty reply, and that case is treated like a connection failure.
                                if (aResponse.body() == null) {
                                    showError();
                                    return;
                                }
                                MaterialDialog.Builder builder;
                                // 0: an update is required.
                                if (aResponse.body().getCode() == 0) {
                                    // This dialog cannot be cancelled, and autoDismiss(false)
                                    // keeps it open after Update is tapped, so on this path
                                    // checkSession is never reached and the user comes back from
                                    // the store to the same dialog.
                                    builder = new MaterialDialog.Builder(getActivity())
                                            .title(aResponse.body().getTitle())
                                            .content(aResponse.body().getMessage())
                                            .positiveText("Update")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(
                                                        MaterialDialog aDialog,
                                                        DialogAction aDialogAction
                                                ) {
                                                    // Open the app page in Google Play.
                                                    try {
                                                        // Try to open the page using Google Play app:
                                                        Intent intent = new Intent(
                                                                Intent.ACTION_VIEW,
                                                                Uri.parse(
                                                                        "market://details"
                                                                                + "?id=com.renmeria.android"
                                                                )
                                                        );
                                                        // FLAG_ACTIVITY_NEW_TASK starts the store screen as
                                                        // its own task instead of on this app's back stack.
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        // If no installed app handles the market: scheme,
                                                        // startActivity throws ActivityNotFoundException and
                                                        // the catch falls back to the web page.
                                                        startActivity(intent);
                                                    } catch (Exception e) {
                                                        // If failed to open with the Google Play app, try using browser:
                                                        Intent intent = new Intent(
                                                                Intent.ACTION_VIEW,
                                                                Uri.parse(
                                                                        "http://play.google.com/store/apps/details"
                                                                                + "?id=com.renmeria.android"
                                                                )
                                                        );
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        // The fallback start has no catch of its own, so if
                                                        // nothing handles the http link either, the
                                                        // exception leaves the click handler.
                                                        startActivity(intent);
                                                    }
                                                }
                                            })
                                            .cancelable(false)
                                            .autoDismiss(false);
                                } else if (aResponse.body().getCode() == 2) {
                                    // 2: show the message, then go on.
                                    builder = new MaterialDialog.Builder(getActivity())
                                            .title(aResponse.body().getTitle())
                                            .content(aResponse.body().getMessage())
                                            .positiveText(android.R.string.ok)
                                            .dismissListener(new DialogInterface.OnDismissListener() {
                                                // Runs on any dismissal, whether OK is tapped or the
                                                // dialog is cancelled by back press or an outside
                                                // touch, so the notice never stops the flow.
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    checkSession();
                                                }
                                            });
                                } else {
                                    // Any other code goes straight to the session check with no
                                    // dialog; the return skips builder.show() because builder is
                                    // unassigned on this path.
                                    checkSession();
                                    return;
                                }
                                builder.show();
                            }

                            @Override
                            public void onFailure(
                                    Call<ApiResponse> aCall,
                                    Throwable aThrowable
                            ) {
                                // Retrofit reports connection errors, timeouts and body conversion
                                // errors here.
                                showError();
                            }

                            // Declared inside the anonymous callback so that onResponse and
                            // onFailure can share it. Retry calls the outer checkAppVersion, which
                            // enqueues a fresh request with a new callback instance; Exit finishes
                            // the host activity. cancelable(false) takes away the back-press
                            // escape, so one of the two buttons must be chosen.
                            private void showError() {
                                new MaterialDialog.Builder(getActivity())
                                        .title("Error")
                                        .content("Unable to connect to server, please try again.")
                                        .positiveText("Retry")
                                        .onPositive(
                                                new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(
                                                            MaterialDialog aDialog,
                                                            DialogAction aDialogAction
                                                    ) {
                                                        checkAppVersion();
                                                    }
                                                }
                                        )
                                        .negativeText("Exit")
                                        .onNegative(
                                                new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(
                                                            MaterialDialog aDialog,
                                                            DialogAction aDialogAction
                                                    ) {
                                                        getActivity().finish();
                                                    }
                                                }
                                        )
                                        .cancelable(false)
                                        .show();
                            }
                        }
                );
    }

    /**
     * Chooses the first real screen. With no stored session id, the initial screen opens at once;
     * otherwise the id is checked by the server. It is entered once the version check lets the
     * flow continue, and again from its own Retry button.
     */
    private void checkSession() {
        // Prefs returns the default null when the key was never stored, and null is the only value
        // that skips the server round trip.
        String sessionId = Prefs.getString("sessionId", null);
        if (sessionId != null) {
            ApiClient.getUserService().checkSession(sessionId).enqueue(
                    new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(
                                Call<ApiResponse> aCall,
                                Response<ApiResponse> aResponse
                        ) {
                            // A missing body is treated like a network failure, as in the
                            // version check.
                            if (aResponse.body() == null) {
                                // Passes a null Throwable; the onFailure below never reads it, so
                                // the null is never dereferenced.
                                onFailure(aCall, null);
                                return;
                            }
                            // Code 1 is the only accepted verdict. Every other code shows the
                            // server's title and message and logs out once that dialog is
                            // dismissed.
                            switch (aResponse.body().getCode()) {
                                case 1:
                                    // With a deviceId key stored, MainFragment becomes root;
                                    // without one, RegisterDeviceFragment does. The second
                                    // setRootFragment argument (2 or 1 here, 0 for the initial
                                    // screen) is passed as given.
                                    if(Prefs.contains("deviceId")) {
                                        getHostActivity().setRootFragment(new MainFragment(), 2);
                                    } else {
                                        getHostActivity().setRootFragment(new RegisterDeviceFragment(), 1);
                                    }
                                    break;
                                default:
                                    // This dialog keeps the default cancelability, so a back press
                                    // also dismisses it and still triggers the logout.
                                    new MaterialDialog.Builder(getActivity())
                                            .title(aResponse.body().getTitle())
                                            .content(aResponse.body().getMessage())
                                            .positiveText(android.R.string.ok)
                                            .dismissListener(
                                                    new DialogInterface.OnDismissListener() {
                                                        @Override
                                                        public void onDismiss(DialogInterface dialog) {
                                                            // Log out.
                                                            SessionHandler.logout(getHostActivity());
                                                        }
                                                    }
                                            )
                                            .show();
                                    break;
                            }
                        }

                        @Override
                        public void onFailure(
                                Call<ApiResponse> aCall,
                                Throwable aThrowable
                        ) {
                            // Unlike the version check, this failure dialog offers Log out instead
                            // of Exit. Both buttons move the flow on, and the dialog cannot be
                            // cancelled.
                            new MaterialDialog.Builder(getActivity())
                                    .title("Error")
                                    .content("Unable to login, please try again.")
                                    .positiveText("Retry")
                                    .onPositive(
                                            new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(
                                                        MaterialDialog aDialog,
                                                        DialogAction aDialogAction
                                                ) {
                                                    checkSession();
                                                }
                                            }
                                    )
                                    .negativeText("Log out")
                                    .onNegative(
                                            new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(
                                                        MaterialDialog aDialog,
                                                        DialogAction aDialogAction
                                                ) {
                                                    SessionHandler.logout(getHostActivity());
                                                }
                                            }
                                    )
                                    .cancelable(false)
                                    .show();
                        }
                    }
            );
        } else {
            // No session id is stored, so the initial screen becomes root without contacting the
            // server.
            getHostActivity().setRootFragment(new InitialFragment(), 0);
        }
    }

}
