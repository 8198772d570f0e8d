package com.renmeria.android.views;

import android.view.View;

import butterknife.Unbinder;

import com.renmeria.android.R;

/**
 * Assigns SlidingBattery's root and progress views by id from the inflated layout.
 */
public class SlidingBattery_ViewBinding implements Unbinder {

    private SlidingBattery target;

    public SlidingBattery_ViewBinding(SlidingBattery aTarget, View aSource) {
        target = aTarget;

        aTarget.root = y.b_2.a(aSource, R.id.root, "field 'root'");

        aTarget.progress = y.b_2.a(aSource, R.id.progress, "field 'progress'");
    }

}
