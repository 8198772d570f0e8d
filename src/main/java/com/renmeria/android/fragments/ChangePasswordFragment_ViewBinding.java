/*
 * Attaches to a ChangePasswordFragment's root view: it fills the action bar and both password
 * inputs, and wires the change button to changePassword(); unbind reverses each step.
 */
package com.renmeria.android.fragments;

import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.android.R;
import com.renmeria.android.views.CustomActionbar;

/**
 * Binds the two password inputs and action bar, and routes the change button to changePassword().
 */
public class ChangePasswordFragment_ViewBinding implements Unbinder
{
    private ChangePasswordFragment target;
    /**
     * Held so unbind can detach the click listener.
     */
    private View changeButtonView;

    public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source)
    {
        this.target = target;

        View view;
        // Each lookup throws when its id is missing or the view has another type, so a layout
        // mismatch fails as the screen is built rather than later.
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", CustomActionbar.class);
        target.currentPasswordInputEditText = Utils.findRequiredViewAsType(source, R.id.currentPasswordInputEditText, "field 'currentPasswordInputEditText'", TextInputEditText.class);
        target.newPasswordInputEditText = Utils.findRequiredViewAsType(source, R.id.newPasswordInputEditText, "field 'newPasswordInputEditText'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.changeButton, "method 'changePassword'");
        changeButtonView = view;
        // The debouncing listener ignores clicks until a runnable it posts to the view has run, so
        // a double tap within that window does not call changePassword twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.changePassword();
            }
        });
    }

    @Override
    public void unbind()
    {
        // After this, target is null, so a second unbind throws.
        changeButtonView.setOnClickListener(null);
        changeButtonView = null;
        target.actionbar = null;
        target.currentPasswordInputEditText = null;
        target.newPasswordInputEditText = null;
        target = null;
    }
}
