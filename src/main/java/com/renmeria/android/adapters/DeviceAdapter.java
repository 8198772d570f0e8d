/*
 * RecyclerView adapter showing one row per device from the list given to setDevices, plus an
 * optional label shown only while that list is empty. Each bound row gets an icon by device type,
 * the name, time since the last update, battery level and state text and a battery graphic.
 * Tapping a row asks the host activity to push a device detail fragment through showFragment.
 */
package com.renmeria.android.adapters;

import model.DevicesResponse.Device;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import util.BatteryMonitor;
import app.main.TimeAgoFormatter;

import com.renmeria.android.MyActivity;
import com.renmeria.android.R;
import com.renmeria.android.fragments.DeviceFragmentArgs;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<MainViewHolder> {

    /**
     * Null until setDevices runs, and getItemCount then reports zero; the caller's list is kept by
     * reference.
     */
    private List<Device> devices;
    private TextView emptyTextView;
    private MyActivity activity;

    public DeviceAdapter(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Skips positions outside the list; a null device also leaves the row as is, keeping
        // whatever a recycled holder last showed.
        if (position < 0 || position >= devices.size())
            return;

        final Device device = devices.get(position);
        if (device == null) {
            return;
        }

        // Types 1 to 4 each get their own icon; any other value falls back to a generic device
        // icon.
        switch (device.getDeviceType()) {
            case 1:
                holder.deviceImageView.setImageResource(R.drawable.ic_phone_iphone_white_24dp);
                break;
            case 2:
                holder.deviceImageView.setImageResource(R.drawable.ic_tablet_mac_white_24dp);
                break;
            case 3:
                holder.deviceImageView.setImageResource(R.drawable.ic_computer_white_24dp);
                break;
            case 4:
                holder.deviceImageView.setImageResource(R.drawable.ic_watch_white_24dp);
                break;
            default:
                holder.deviceImageView.setImageResource(R.drawable.ic_perm_device_information_white_24dp);
                break;
        }

        holder.deviceTextView.setText(device.getName());
        holder.lastUpdatedTextView.setText(TimeAgoFormatter.formatTimeAgo(device.getLastUpdateDate()));
        holder.batteryLevelTextView.setText("Level: " + device.getBatteryLevel() + "%");
        // State 2 reads as charging and 1 as unplugged; every other value, including 0, reads
        // unknown.
        switch (device.getBatteryState()) {
            case 2:
                holder.batteryStatusTextView.setText("State: charging");
                break;
            case 1:
                holder.batteryStatusTextView.setText("State: unplugged");
                break;
            default:
                holder.batteryStatusTextView.setText("State: unknown");
                break;
        }
        // The graphic gets the same level and state as the two texts above.
        holder.batteryLevel.updateBattery(new BatteryMonitor.BatteryStatus(device.getBatteryLevel(), device.getBatteryState()));

        // A new listener is set on each bind and captures this row's device, so a recycled holder
        // opens the device it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showFragment(DeviceFragmentArgs.newInstance(device.getName(), device.getId()));
            }
        });

    }

    /**
     * May be called before or after setDevices. Whichever call comes second applies the
     * visibility.
     */
    public void setEmptyView(TextView emptyTextView) {
        this.emptyTextView = emptyTextView;
        if (devices == null || emptyTextView == null)
            return;

        emptyTextView.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the label before notifyDataSetChanged; passing null shows zero rows and leaves the
     * label's visibility as it was.
     */
    public void setDevices(List<Device> devices) {
        this.devices = devices;
        if (devices != null && emptyTextView != null)
            emptyTextView.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (devices == null) {
            return 0;
        }
        return devices.size();
    }

}
