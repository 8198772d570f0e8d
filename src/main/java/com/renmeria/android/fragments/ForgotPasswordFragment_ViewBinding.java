package com.renmeria.android.fragments;

import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;

import com.renmeria.android.R;
import com.renmeria.android.views.CustomActionbar;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds the email input and action bar, and routes the send button to send().
 */
public class ForgotPasswordFragment_ViewBinding implements Unbinder
{
    private ForgotPasswordFragment target;
    private View sendButtonView;

    public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source)
    {
        this.target = target;

        View view;
        target.actionbar = ViewFinder.findViewAsType(source, R.id.actionbar, "field 'actionbar'", CustomActionbar.class);
        target.emailInputEditText = ViewFinder.findViewAsType(source, R.id.emailInputEditText, "field 'emailInputEditText'", TextInputEditText.class);
        view = ViewFinder.findView(source, R.id.sendButton, "method 'send'");
        sendButtonView = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public void onViewClick(View clickedView)
            {
                target.send();
            }
        });
    }

    @Override
    public void unbind()
    {
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
        target.actionbar = null;
        target.emailInputEditText = null;
        target = null;
    }
}
