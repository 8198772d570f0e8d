/*
 * Shows an input for a new device name and, on save, posts it with the stored sessionId and
 * deviceId to device/rename. The answer is sorted by code: a missing body shows the network error,
 * -2 hands over to SessionHandler's logout dialog, any other code but 1 shows the server's title
 * and message, and 1 flags MainFragment for a refresh and goes back.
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
import com.renmeria.android.views.CustomActionbar;

import api.ApiClient;
import errors.ErrorHandler;
import model.ApiResponse;
import util.SessionHandler;
import com.pixplicity.easyprefs.library.Prefs;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Renames this device on the server, then returns and asks the device list to refresh.
 */
public class ChangeDeviceNameFragment extends BaseFragment
{
    @BindView(R.id.actionbar)
    CustomActionbar actionbar;

    @BindView(R.id.nameInputEditText)
    TextInputEditText nameInputEditText;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = layoutInflater.inflate(R.layout.fragment_change_device_name, container, false);
        ButterKnife.bind(this, rootView);

        actionbar.setTitle("Change Device Name");
        actionbar.setLeftButton(R.drawable.ic_arrow_back_black_24dp, view -> getHostActivity().goBack());

        focusEditText(nameInputEditText);

        return rootView;
    }

    @OnClick void save()
    {
        // The typed text is sent as it stands, empty or not, and either id is null if Prefs has
        // none; the server alone judges the request.
        ApiClient.getDeviceService().changeDeviceName(Prefs.getString("sessionId", null), Prefs.getString("deviceId", null), nameInputEditText.getText().toString()).enqueue(new Callback<ApiResponse>()
        {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response)
            {
                // Retrofit gives a null body for a non-2xx reply, so that case is treated like a
                // lost connection.
                if(response.body() == null)
                    ErrorHandler.showNetworkError(getFragmentContext());
                else if(response.body().getCode() == -2)
                    SessionHandler.handleInvalidSession(getHostActivity(), response.body());
                else if(response.body().getCode() != 1)
                    new MaterialDialog.Builder(getFragmentContext())
                            .title(response.body().getTitle())
                            .content(response.body().getMessage())
                            .positiveText(android.R.string.ok)
                            .show();
                else
                {
                    // Set before goBack, so the refresh request already stands when the previous
                    // screen returns.
                    MainFragment.forceRefresh = true;
                    getHostActivity().goBack();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t)
            {
                // Covers no connection, a timeout or an answer Gson could not parse.
                ErrorHandler.showNetworkError(getFragmentContext());
            }
        });
    }
}
