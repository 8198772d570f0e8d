/*
 * Asks for a device name and registers this device with the device service. It sends the stored
 * session id, the name, the constant 1 and the current battery level and state. On code 1 it
 * stores the returned device id, schedules the battery alarm and makes the main device list the
 * root screen. Code -2 goes to session handling, other codes show the server's dialog, and a
 * missing body or a failure shows a network error.
 */
package com.renmeria.android.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmeria.android.BaseFragment;
import com.renmeria.android.R;
import com.renmeria.android.batteryservice.BatteryService;
import com.renmeria.android.views.CustomActionbar;

import api.ApiClient;
import errors.ErrorHandler;
import model.ApiResponse;
import util.BatteryMonitor;
import util.SessionHandler;
import com.pixplicity.easyprefs.library.Prefs;
import com.afollestad.materialdialogs.MaterialDialog;

public class RegisterDeviceFragment extends BaseFragment
{
    @BindView(R.id.actionbar)
    CustomActionbar actionbar;

    @BindView(R.id.nameInputEditText)
    TextInputEditText nameInputEditText;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = layoutInflater.inflate(R.layout.fragment_register_device, container, false);
        ButterKnife.bind(this, rootView);

        actionbar.setTitle("Register Device");

        focusEditText(nameInputEditText);

        return rootView;
    }

    @OnClick void registerDevice()
    {
        // The battery status is read at the moment of the click, so registration reports a
        // snapshot of the level and state at that time.
        BatteryMonitor.BatteryStatus batteryStatus = BatteryMonitor.getBatteryStatus(getFragmentContext());

        // If no session id has been stored, null is sent in its place.
        ApiClient.getDeviceService().registerDevice(Prefs.getString("sessionId", null), nameInputEditText.getText().toString(), 1, batteryStatus.getBatteryLevel(), batteryStatus.getBatteryState()).enqueue(new Callback<ApiResponse>()
        {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response)
            {
                if(response.body() == null)
                    ErrorHandler.showNetworkError(getFragmentContext());
                else
                {
                    // The same code handling is used as in MainFragment: -2 is handled as an
                    // invalid session, and any code other than 1 is shown in a dialog.
                    if(response.body().getCode() == -2)
                        SessionHandler.handleInvalidSession(getHostActivity(), response.body());
                    else if(response.body().getCode() != 1)
                        new MaterialDialog.Builder(getFragmentContext())
                                .title(response.body().getTitle())
                                .content(response.body().getMessage())
                                .positiveText(android.R.string.ok)
                                .show();
                    else
                    {
                        // MainFragment fetches devices only once both this device id and the
                        // session id are stored.
                        Prefs.putString("deviceId", response.body().getMessage());

                        // The alarm is scheduled only after registration succeeds and the device
                        // id has been saved.
                        BatteryService.scheduleAlarm(getHostActivity());
                        getHostActivity().setRootFragment(new MainFragment(), 2);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t)
            {
                ErrorHandler.showNetworkError(getFragmentContext());
            }
        });
    }
}
