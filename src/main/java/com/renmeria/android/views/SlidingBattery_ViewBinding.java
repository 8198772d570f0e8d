/*
 * Fills SlidingBattery's root and progress fields by id for ButterKnife and clears them on unbind.
 * initViews needs root bound before it can attach its touch listener.
 */
package com.renmeria.android.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeria.android.R;

public class SlidingBattery_ViewBinding implements Unbinder {

    private SlidingBattery target;

    public SlidingBattery_ViewBinding(SlidingBattery aTarget, View aSource) {
        target = aTarget;

        aTarget.root = Utils.findRequiredView(aSource, R.id.root, "field 'root'");

        aTarget.progress = Utils.findRequiredView(aSource, R.id.progress, "field 'progress'");
    }

    @Override
    public void unbind() {
        target.root = null;
        target.progress = null;
        target = null;
    }
}
