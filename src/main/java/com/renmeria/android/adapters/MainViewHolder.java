/*
 * Holds the views of one device row for DeviceAdapter; the constructor binds every annotated field
 * from the inflated row through ButterKnife, so all six are set before onBindViewHolder reads
 * them.
 */
package com.renmeria.android.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmeria.android.R;
import com.renmeria.android.views.ItemBattery;

public class MainViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the binding class in this package can assign these fields.
     */
    @BindView(R.id.deviceImageView) ImageView deviceImageView;
    @BindView(R.id.deviceTextView) TextView deviceTextView;
    @BindView(R.id.lastUpdatedTextView) TextView lastUpdatedTextView;
    @BindView(R.id.batteryLevelTextView) TextView batteryLevelTextView;
    @BindView(R.id.batteryStatusTextView) TextView batteryStatusTextView;
    @BindView(R.id.batteryLevel) ItemBattery batteryLevel;

    public MainViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
