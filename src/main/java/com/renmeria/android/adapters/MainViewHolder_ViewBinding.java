/*
 * ButterKnife binding for MainViewHolder: the constructor finds each of the six row views by id
 * inside source and assigns it to the matching holder field with a type check, and unbind sets all
 * of them and the target back to null.
 */
package com.renmeria.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeria.android.R;
import com.renmeria.android.views.ItemBattery;

public class MainViewHolder_ViewBinding implements Unbinder {
    private MainViewHolder target;

    public MainViewHolder_ViewBinding(MainViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field from the string argument
        // when the id is absent or the view has another type, so row layout and holder must agree.
        target.deviceImageView = Utils.findRequiredViewAsType(source, R.id.deviceImageView,
            "field 'deviceImageView'", ImageView.class);
        target.deviceTextView = Utils.findRequiredViewAsType(source, R.id.deviceTextView,
            "field 'deviceTextView'", TextView.class);
        target.lastUpdatedTextView = Utils.findRequiredViewAsType(source, R.id.lastUpdatedTextView,
            "field 'lastUpdatedTextView'", TextView.class);
        target.batteryLevelTextView = Utils.findRequiredViewAsType(source, R.id.batteryLevelTextView,
            "field 'batteryLevelTextView'", TextView.class);
        target.batteryStatusTextView = Utils.findRequiredViewAsType(source, R.id.batteryStatusTextView,
            "field 'batteryStatusTextView'", TextView.class);
        target.batteryLevel = Utils.findRequiredViewAsType(source, R.id.batteryLevel, "field 'batteryLevel'",
            ItemBattery.class);
    }

    @Override
    public void unbind() {
        // After unbind every view field is null, so the holder must not be bound to data again.
        target.deviceImageView = null;
        target.deviceTextView = null;
        target.lastUpdatedTextView = null;
        target.batteryLevelTextView = null;
        target.batteryStatusTextView = null;
        target.batteryLevel = null;
        target = null;
    }
}
