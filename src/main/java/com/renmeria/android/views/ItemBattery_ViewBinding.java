/*
 * Looks up ItemBattery's image and progress views by id for ButterKnife and clears them on unbind;
 * each lookup throws if the inflated layout lacks its id.
 */
package com.renmeria.android.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeria.android.R;

public class ItemBattery_ViewBinding implements Unbinder {

    private ItemBattery target;

    public ItemBattery_ViewBinding(ItemBattery aTarget, View aSource) {
        target = aTarget;

        aTarget.imageView = Utils.findRequiredViewAsType(aSource, R.id.imageView, "field 'imageView'", ImageView.class);

        aTarget.progress = Utils.findRequiredView(aSource, R.id.progress, "field 'progress'");
    }

    @Override
    public void unbind() {
        target.imageView = null;
        target.progress = null;
        // The target is cleared last, so unbind must run only once.
        target = null;
    }
}
