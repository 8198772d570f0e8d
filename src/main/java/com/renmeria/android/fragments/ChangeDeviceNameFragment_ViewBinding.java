/*
 * Attaches to a ChangeDeviceNameFragment's root view: it fills the action bar and name input
 * fields and wires the save button to save(); unbind clears the listener and all three references.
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
 * Binds the name input and action bar, and routes the save button to save().
 */
public class ChangeDeviceNameFragment_ViewBinding implements Unbinder
{
    private ChangeDeviceNameFragment target;
    /**
     * Kept only so unbind can remove the listener.
     */
    private View saveButtonView;

    public ChangeDeviceNameFragment_ViewBinding(final ChangeDeviceNameFragment target, View source)
    {
        this.target = target;

        View view;
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", CustomActionbar.class);
        target.nameInputEditText = Utils.findRequiredViewAsType(source, R.id.nameInputEditText, "field 'nameInputEditText'", TextInputEditText.class);
        // Throws if the layout has no saveButton; the message names the save method.
        view = Utils.findRequiredView(source, R.id.saveButton, "method 'save'");
        saveButtonView = view;
        // The debouncing listener ignores further clicks until a runnable it posts to the view has
        // run, so clicks landing in that window do not call save again.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.save();
            }
        });
    }

    @Override
    public void unbind()
    {
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        target.actionbar = null;
        target.nameInputEditText = null;
        target = null;
    }
}
