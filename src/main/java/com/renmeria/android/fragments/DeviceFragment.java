/*
 * Shows one device, named by its arguments, with a sliding battery that sets a per-device notify
 * threshold. restoreArguments fills deviceName and deviceId, which then title the action bar and
 * form the Prefs key; every slide stores the new level and rewrites the 'Notify at' text, and the
 * slider starts at the stored level.
 */
package com.renmeria.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;

import com.renmeria.android.BaseFragment;
import com.renmeria.android.R;
import com.renmeria.android.views.CustomActionbar;
import com.renmeria.android.views.SlidingBattery;

/**
 * One device of the account: sliding the battery sets the level at or below which BatteryService
 * notifies about this device.
 */
public class DeviceFragment extends BaseFragment
{
    /**
     * Callback the fragment hands to SlidingBattery to hear each new level.
     */
    public interface BatteryLevelListener
    {
        void onBatteryLevelChanged(int batteryLevel);
    }

    /**
     * Filled from the arguments by DeviceFragmentArgs.
     */
    String deviceName;
    String deviceId;

    @BindView(R.id.actionbar)
    CustomActionbar actionbar;

    @BindView(R.id.slidingBattery)
    SlidingBattery slidingBattery;

    @BindView(R.id.thresholdTextView)
    TextView thresholdTextView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = layoutInflater.inflate(R.layout.fragment_device, container, false);
        ButterKnife.bind(this, rootView);
        // Must come before the lines that read deviceName and deviceId; before it both are null.
        DeviceFragmentArgs.restoreArguments(this);

        actionbar.setTitle(deviceName);
        actionbar.setLeftButton(R.drawable.ic_arrow_back_black_24dp, view -> getHostActivity().goBack());

        // The key and its default of 20 are the ones BatteryService reads.
        slidingBattery.setBatteryInterface(new BatteryLevelListener()
        {
            @Override
            public void onBatteryLevelChanged(int batteryLevel)
            {
                // For deviceId "a1" the key is "low_battery_a1", so each device keeps its own
                // threshold.
                Prefs.putInt("low_battery_" + deviceId, batteryLevel);
                thresholdTextView.setText("Notify at " + batteryLevel + "%");
            }
        });
        // A device never slid starts at 20.
        slidingBattery.setCurrentProgress(Prefs.getInt("low_battery_" + deviceId, 20));

        return rootView;
    }
}
