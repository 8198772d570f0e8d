package com.renmeria.android.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.renmeria.android.R;

/**
 * Assigns ItemBattery's image and progress views by id from the inflated layout.
 */
public class ItemBattery_ViewBinding implements Unbinder {

    private ItemBattery target;

    public ItemBattery_ViewBinding(ItemBattery aTarget, View aSource) {
        target = aTarget;

        aTarget.imageView = y.b_2.a(aSource, R.id.imageView, "field 'imageView'", ImageView.class);

        aTarget.progress = y.b_2.a(aSource, R.id.progress, "field 'progress'");
    }

}
