/*
 * Fills CustomActionbar's four view fields by id from a source view and clears them again on
 * unbind, in the form that ButterKnife.bind uses for that class.
 */
package com.renmeria.android.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeria.android.R;

public class CustomActionbar_ViewBinding implements Unbinder {

    private CustomActionbar target;

    public CustomActionbar_ViewBinding(CustomActionbar aTarget, View aSource) {
        target = aTarget;

        // findRequiredView throws if the id is missing, naming the field in the message; the
        // AsType variants also check the view's class.
        aTarget.statusBarView = Utils.findRequiredView(aSource, R.id.statusBarView, "field 'statusBarView'");

        aTarget.textView = Utils.findRequiredViewAsType(aSource, R.id.textView, "field 'textView'", TextView.class);

        aTarget.leftImageButton = Utils.findRequiredViewAsType(aSource, R.id.leftImageButton, "field 'leftImageButton'", ImageButton.class);

        aTarget.rightImageButton = Utils.findRequiredViewAsType(aSource, R.id.rightImageButton, "field 'rightImageButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        // The target's fields and the target itself are cleared, so a second unbind call would
        // dereference null.
        target.statusBarView = null;
        target.textView = null;
        target.leftImageButton = null;
        target.rightImageButton = null;
        target = null;
    }
}
