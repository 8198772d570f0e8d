package com.renmeria.android.fragments;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renmeria.android.R;
import com.renmeria.android.views.CustomActionbar;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds the sign-up inputs, terms checkbox and text, and routes the sign-up button to signup().
 */
public class SignupFragment_ViewBinding implements Unbinder
{
    private SignupFragment target;
    private View signupButtonView;

    public SignupFragment_ViewBinding(final SignupFragment target, View source)
    {
        this.target = target;

        View view;
        target.actionbar = ViewFinder.findViewAsType(source, R.id.actionbar, "field 'actionbar'", CustomActionbar.class);
        target.emailInputEditText = ViewFinder.findViewAsType(source, R.id.emailInputEditText, "field 'emailInputEditText'", TextInputEditText.class);
        target.passwordInputEditText = ViewFinder.findViewAsType(source, R.id.passwordInputEditText, "field 'passwordInputEditText'", TextInputEditText.class);
        // Both terms views must exist in fragment_signup, since signup() and onCreateView read
        // them right away.
        target.legalCheckBox = ViewFinder.findViewAsType(source, R.id.legalCheckBox, "field 'legalCheckBox'", CheckBox.class);
        target.legalTextView = ViewFinder.findViewAsType(source, R.id.legalTextView, "field 'legalTextView'", TextView.class);
        view = ViewFinder.findView(source, R.id.signupButton, "method 'signup'");
        signupButtonView = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public void onViewClick(View clickedView)
            {
                target.signup();
            }
        });
    }

    @Override
    public void unbind()
    {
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
