/*
 * Shows the first screen and routes its two buttons, through the host activity's showFragment, to
 * a new LoginFragment or SignupFragment.
 */
package com.renmeria.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmeria.android.BaseFragment;
import com.renmeria.android.R;

/**
 * First screen without a session: each button opens its screen, whose back arrow returns here.
 */
public class InitialFragment extends BaseFragment
{
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = layoutInflater.inflate(R.layout.fragment_initial, container, false);
        // Binding is needed even with no fields, since it attaches the click listeners for login
        // and signup.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @OnClick void login()
    {
        getHostActivity().showFragment(new LoginFragment());
    }

    @OnClick void signup()
    {
        getHostActivity().showFragment(new SignupFragment());
    }
}
