/*
 * Attaches to a ForgotPasswordFragment's root view: it fills the action bar and email input and
 * wires the send button to send(); unbind removes the listener and clears the references.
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
 * Binds the email input and action bar, and routes the send button to send().
 */
public class ForgotPasswordFragment_ViewBinding implements Unbinder
{
    private ForgotPasswordFragment target;
    /**
     * Held only so unbind can remove its listener.
     */
    private View sendButtonView;

    public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source)
    {
        this.target = target;

        View view;
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", CustomActionbar.class);
        target.emailInputEditText = Utils.findRequiredViewAsType(source, R.id.emailInputEditText, "field 'emailInputEditText'", TextInputEditText.class);
        // Throws while binding if the layout has no sendButton.
        view = Utils.findRequiredView(source, R.id.sendButton, "method 'send'");
        sendButtonView = view;
        // Clicks landing before the debouncing listener's posted re-enable runs are dropped, so
        // they do not send a second request.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.send();
            }
        });
    }

    @Override
    public void unbind()
    {
        // Must run once, after binding; a second call finds sendButtonView null.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
        target.actionbar = null;
        target.emailInputEditText = null;
        target = null;
    }
}
