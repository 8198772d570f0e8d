/*
 * Attaches to a DeviceFragment's root view and fills its action bar, sliding battery and threshold
 * text fields; there are no click listeners to wire, so unbind only clears references.
 */
package com.renmeria.android.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeria.android.R;
import com.renmeria.android.views.CustomActionbar;
import com.renmeria.android.views.SlidingBattery;

/**
 * Fills the device screen's action bar, sliding battery and threshold text.
 */
public class DeviceFragment_ViewBinding implements Unbinder
{
    private DeviceFragment target;

    public DeviceFragment_ViewBinding(DeviceFragment target, View source)
    {
        this.target = target;

        // Each lookup throws when the id is absent or its view is not of the named class.
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", CustomActionbar.class);
        target.slidingBattery = Utils.findRequiredViewAsType(source, R.id.slidingBattery, "field 'slidingBattery'", SlidingBattery.class);
        target.thresholdTextView = Utils.findRequiredViewAsType(source, R.id.thresholdTextView, "field 'thresholdTextView'", TextView.class);
    }

    @Override
    public void unbind()
    {
        // Nulling the fields lets the fragment drop its views; a second unbind throws because
        // target is null.
        target.actionbar = null;
        target.slidingBattery = null;
        target.thresholdTextView = null;
        target = null;
    }
}
