/*
 * Lists the user's devices and refreshes them from the device service at most once a minute while
 * the fragment is started. A Runnable on a main-thread Handler reposts itself every interval;
 * onStart posts it and onStop removes it. The static forceRefresh flag lets other code request a
 * fetch at the next run. A fetch needs both a stored session id and a stored device id. The
 * results drop battery state 3, are sorted by name and are handed to the adapter; errors go to
 * session handling, a dialog or a network error.
 */
package com.renmeria.android.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmeria.android.BaseFragment;
import com.renmeria.android.R;
import com.renmeria.android.adapters.DeviceAdapter;
import com.renmeria.android.views.CustomActionbar;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.ApiClient;
import errors.ErrorHandler;
import model.DevicesResponse;
import com.pixplicity.easyprefs.library.Prefs;
import util.SessionHandler;
import com.afollestad.materialdialogs.MaterialDialog;

public class MainFragment extends BaseFragment
{
    /**
     * Static, so it is shared across every MainFragment instance. Setting it to true makes the
     * next run fetch regardless of the interval, and the run clears it once used.
     */
    public static boolean forceRefresh;

    private static final long REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(1);

    /**
     * Starts at 0, so the first run always fetches, because the current time minus 0 far exceeds
     * one minute.
     */
    private long lastRefreshMillis;

    @BindView(R.id.actionbar)
    CustomActionbar actionbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.emptyTextView)
    TextView emptyTextView;

    private DeviceAdapter deviceAdapter;
    private Handler handler;

    /**
     * The same Runnable instance is both posted and removed, which is what lets onStop cancel the
     * chain it posts.
     */
    private Runnable refreshRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            long currentTimeMillis = System.currentTimeMillis();

            // Example: with lastRefreshMillis 100000 and the current time 159999, the difference
            // is 59999, below the 60000 interval, so nothing is fetched. At the current time
            // 160000 the fetch runs.
            if(forceRefresh || currentTimeMillis - lastRefreshMillis >= REFRESH_INTERVAL_MILLIS)
            {
                forceRefresh = false;

                // The time is recorded when the request starts, not when it completes, so a failed
                // request still counts as a refresh.
                lastRefreshMillis = currentTimeMillis;

                refreshDevices();
            }

            // The run reposts itself on every pass, even when it fetched nothing, so the check
            // keeps running until onStop removes it.
            if(handler != null)
                handler.postDelayed(this, REFRESH_INTERVAL_MILLIS);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        deviceAdapter = new DeviceAdapter(getHostActivity());
        // A Handler created with no arguments uses the current thread's looper, so posted runs
        // execute on the main thread.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        View contentView = layoutInflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, contentView);

        actionbar.setTitle(getString(R.string.app_name));
        actionbar.setRightButton(R.drawable.ic_settings_black_24dp, view -> getHostActivity().showFragment(new SettingsFragment()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        recyclerView.setAdapter(deviceAdapter);

        // The adapter receives the empty view so it can switch to it when the device list is
        // empty.
        deviceAdapter.setEmptyView(emptyTextView);

        return contentView;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // post starts the first run right away. Because lastRefreshMillis survives a stop,
        // returning within a minute does not fetch again unless forceRefresh is set.
        handler.post(refreshRunnable);
    }

    @Override
    public void onStop()
    {
        // The callbacks are removed before super.onStop. Without this, the self-reposting run
        // would keep fetching while the fragment is stopped.
        handler.removeCallbacks(refreshRunnable);

        super.onStop();
    }

    private void refreshDevices()
    {
        // If either id is missing, nothing is requested and no error is shown.
        if(Prefs.contains("sessionId") && Prefs.contains("deviceId"))
        {
            ApiClient.getDeviceService().getDevices(Prefs.getString("sessionId", null), Prefs.getString("deviceId", null)).enqueue(new Callback<DevicesResponse>()
            {
                @Override
                public void onResponse(Call<DevicesResponse> call, Response<DevicesResponse> response)
                {
                    if(response.body() == null)
                        ErrorHandler.showNetworkError(getFragmentContext());
                    else
                    {
                        // Code -2 is handed to SessionHandler together with the whole response;
                        // any other code except 1 is shown as a dialog.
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
                            List<DevicesResponse.Device> devices = response.body().getDevices();

                            // An explicit iterator is used so entries can be removed during the
                            // traversal without a ConcurrentModificationException. This requires
                            // the returned list to be mutable.
                            Iterator<DevicesResponse.Device> iterator = devices.iterator();

                            // Devices in battery state 3 are not listed
                            while(iterator.hasNext())
                            {
                                DevicesResponse.Device device = iterator.next();

                                if(device.getBatteryState() == 3)
                                    iterator.remove();
                            }

                            // String.compareTo is case-sensitive, so "Zed" sorts before "apple".
                            // Every device name must be non-null.
                            Collections.sort(devices, new Comparator<DevicesResponse.Device>()
                            {
                                @Override
                                public int compare(DevicesResponse.Device device1, DevicesResponse.Device device2)
                                {
                                    return device1.getName().compareTo(device2.getName());
                                }
                            });

                            // The adapter receives the filtered and sorted list itself.
                            deviceAdapter.setDevices(devices);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DevicesResponse> call, Throwable t)
                {
                    ErrorHandler.showNetworkError(getFragmentContext());
                }
            });
        }
    }
}
