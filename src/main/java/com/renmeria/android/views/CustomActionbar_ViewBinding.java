package com.renmeria.android.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renmeria.android.R;

/**
 * Assigns CustomActionbar's views by id from the inflated hierarchy.
 */
public class CustomActionbar_ViewBinding implements Unbinder {

    private CustomActionbar target;

    public CustomActionbar_ViewBinding(CustomActionbar aTarget, View aSource) {
        target = aTarget;

        // No class argument is passed here because statusBarView is a plain View; the other three
        // fields are looked up together with their concrete type.
        aTarget.statusBarView = y.b_2.a(aSource, R.id.statusBarView, "field 'statusBarView'");

        aTarget.textView = y.b_2.a(aSource, R.id.textView, "field 'textView'", TextView.class);

        aTarget.leftImageButton = y.b_2.a(aSource, R.id.leftImageButton, "field 'leftImageButton'", ImageButton.class);

        aTarget.rightImageButton = y.b_2.a(aSource, R.id.rightImageButton, "field 'rightImageButton'", ImageButton.class);
    }

}
