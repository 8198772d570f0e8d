/*
 * Binds RegisterDeviceFragment's action bar and name field from the inflated layout, and makes the
 * register button call registerDevice through a debounced listener. unbind removes that listener
 * and clears every reference it set.
 */
package com.renmeria.android.fragments;

import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.android.R;
import com.renmeria.android.views.CustomActionbar;

public class RegisterDeviceFragment_ViewBinding implements Unbinder
{
    private RegisterDeviceFragment target;
    /**
     * Kept only so unbind can detach the click listener.
     */
    private View registerButtonView;

    public RegisterDeviceFragment_ViewBinding(final RegisterDeviceFragment target, View source)
    {
        this.target = target;

        View view;
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", CustomActionbar.class);
        target.nameInputEditText = Utils.findRequiredViewAsType(source, R.id.nameInputEditText, "field 'nameInputEditText'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.registerButton, "method 'registerDevice'");
        registerButtonView = view;
        // Debouncing makes a rapid double tap produce a single registration request rather than
        // two.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.registerDevice();
            }
        });
    }

    @Override
    public void unbind()
    {
        // After unbind these fields are null, so it must be called at most once.
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
        target.actionbar = null;
        target.nameInputEditText = null;
        target = null;
    }
}
