/*
 * Attaches to an InitialFragment's root view and gives the login and signup buttons debouncing
 * click listeners that call login() and signup(); unbind removes both and drops the fragment.
 */
package com.renmeria.android.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.android.R;

/**
 * Routes the initial screen's two buttons to login() and signup().
 */
public class InitialFragment_ViewBinding implements Unbinder
{
    private InitialFragment target;
    private View loginButtonView;
    private View signupButtonView;

    public InitialFragment_ViewBinding(final InitialFragment target, View source)
    {
        this.target = target;

        // One local is reused for both lookups; each view is also kept in its own field for
        // unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.loginButton, "method 'login'");
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.login();
            }
        });
        // As with the login button, a missing signupButton makes binding throw with a message
        // naming signup.
        view = Utils.findRequiredView(source, R.id.signupButton, "method 'signup'");
        signupButtonView = view;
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
        // Both listeners are cleared so the buttons no longer point at the fragment.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        signupButtonView.setOnClickListener(null);
        signupButtonView = null;
        target = null;
    }
}
