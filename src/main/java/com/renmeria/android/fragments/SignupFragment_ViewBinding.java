/*
 * Injects SignupFragment's action bar, email and password fields, legal checkbox and legal text
 * view from the inflated layout, and makes the signup button call signup through a debounced
 * listener. unbind detaches that listener and clears all five fields and the target.
 */
package com.renmeria.android.fragments;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.android.R;
import com.renmeria.android.views.CustomActionbar;

public class SignupFragment_ViewBinding implements Unbinder
{
    private SignupFragment target;
    private View signupButtonView;

    public SignupFragment_ViewBinding(final SignupFragment target, View source)
    {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or the view has an unexpected type, so a layout
        // without any of these views fails on binding.
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", CustomActionbar.class);
        target.emailInputEditText = Utils.findRequiredViewAsType(source, R.id.emailInputEditText, "field 'emailInputEditText'", TextInputEditText.class);
        target.passwordInputEditText = Utils.findRequiredViewAsType(source, R.id.passwordInputEditText, "field 'passwordInputEditText'", TextInputEditText.class);
        target.legalCheckBox = Utils.findRequiredViewAsType(source, R.id.legalCheckBox, "field 'legalCheckBox'", CheckBox.class);
        target.legalTextView = Utils.findRequiredViewAsType(source, R.id.legalTextView, "field 'legalTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.signupButton, "method 'signup'");
        signupButtonView = view;
        // Debouncing keeps a quick double tap from sending two sign-up requests.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.signup();
            }
        });
    }

    @Override
    public void unbind()
    {
        // The listener is removed before the fields are cleared. Since the fields are null
        // afterwards, unbind must run at most once.
        signupButtonView.setOnClickListener(null);
        signupButtonView = null;
        target.actionbar = null;
        target.emailInputEditText = null;
        target.passwordInputEditText = null;
        target.legalCheckBox = null;
        target.legalTextView = null;
        target = null;
    }
}
