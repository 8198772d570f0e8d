/*
 * Connects a LoginFragment to its inflated layout. It looks up the action bar and both text fields
 * into the fragment's fields, and attaches debounced click listeners that call login and
 * forgotPassword. unbind reverses every one of these steps.
 */
package com.renmeria.android.fragments;

import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.android.R;
import com.renmeria.android.views.CustomActionbar;

public class LoginFragment_ViewBinding implements Unbinder
{
    private LoginFragment target;
    /**
     * The button views are kept only so unbind can detach their listeners.
     */
    private View loginButtonView;
    private View forgotPasswordButtonView;

    public LoginFragment_ViewBinding(final LoginFragment target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted description names the field in that error.
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", CustomActionbar.class);
        target.emailInputEditText = Utils.findRequiredViewAsType(source, R.id.emailInputEditText, "field 'emailInputEditText'", TextInputEditText.class);
        target.passwordInputEditText = Utils.findRequiredViewAsType(source, R.id.passwordInputEditText, "field 'passwordInputEditText'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.loginButton, "method 'login'");
        loginButtonView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap sends a single login request.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // The listener calls the constructor's final target parameter, not the field, so
                // it stays valid until unbind removes the listener.
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgotPasswordButton, "method 'forgotPassword'");
        forgotPasswordButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.forgotPassword();
            }
        });
    }

    @Override
    public void unbind()
    {
        // Listeners are detached before the references are dropped. Because the fields are then
        // null, unbind must be called at most once.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        forgotPasswordButtonView.setOnClickListener(null);
        forgotPasswordButtonView = null;
        target.actionbar = null;
        target.emailInputEditText = null;
        target.passwordInputEditText = null;
        target = null;
    }
}
