package com.renmeria.android.fragments;

import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;

import com.renmeria.android.R;
import com.renmeria.android.views.CustomActionbar;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds the name input and action bar, and routes the save button to save().
 */
public class ChangeDeviceNameFragment_ViewBinding implements Unbinder
{
    private ChangeDeviceNameFragment target;
    private View saveButtonView;

    public ChangeDeviceNameFragment_ViewBinding(final ChangeDeviceNameFragment target, View source)
    {
        this.target = target;

        View view;
        target.actionbar = ViewFinder.findViewAsType(source, R.id.actionbar, "field 'actionbar'", CustomActionbar.class);
        target.nameInputEditText = ViewFinder.findViewAsType(source, R.id.nameInputEditText, "field 'nameInputEditText'", TextInputEditText.class);
        view = ViewFinder.findView(source, R.id.saveButton, "method 'save'");
        saveButtonView = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public void onViewClick(View clickedView)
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
