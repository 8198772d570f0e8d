package com.renmeria.android.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.renmeria.android.R;

import binding.ClickListener;
import binding.ViewFinder;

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

        View view;
        view = ViewFinder.findView(source, R.id.loginButton, "method 'login'");
        loginButtonView = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public void onViewClick(View clickedView)
            {
                target.login();
            }
        });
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
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        signupButtonView.setOnClickListener(null);
        signupButtonView = null;
        target = null;
    }
}
