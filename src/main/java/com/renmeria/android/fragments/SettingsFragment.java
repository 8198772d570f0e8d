/*
 * Shows the settings menu. The back button returns to the previous screen, three buttons open the
 * device-name, background-color and password screens, and logout asks for confirmation before
 * ending the session.
 */
package com.renmeria.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmeria.android.BaseFragment;
import com.renmeria.android.R;
import com.renmeria.android.views.CustomActionbar;

import util.SessionHandler;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

public class SettingsFragment extends BaseFragment
{
    @BindView(R.id.actionbar)
    CustomActionbar actionbar;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        View contentView = layoutInflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, contentView);

        actionbar.setTitle("Settings");
        // The back arrow uses the host's goBack, the same as on the login and sign-up screens.
        actionbar.setLeftButton(R.drawable.ic_arrow_back_black_24dp, view -> getHostActivity().goBack());

        return contentView;
    }

    @OnClick void changeDeviceName()
    {
        // Each option opens its screen through showFragment, not setRootFragment.
        getHostActivity().showFragment(new ChangeDeviceNameFragment());
    }

    @OnClick void changeBackground()
    {
        getHostActivity().showFragment(new BackgroundColorFragment());
    }

    @OnClick void changePassword()
    {
        getHostActivity().showFragment(new ChangePasswordFragment());
    }

    /**
     * Only the positive button's callback logs out. Tapping Cancel or dismissing the dialog leaves
     * the session as it is.
     */
    @OnClick void logout()
    {
        new MaterialDialog.Builder(getFragmentContext())
                .title("Warning")
                .content("Are you sure you want to log out?")
                .positiveText("Log out")
                .negativeText("Cancel")
                .onPositive(new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction dialogButton)
                    {
                        // SessionHandler receives the host activity, so the logout can act on it.
                        SessionHandler.logout(getHostActivity());
                    }
                })
                .show();
    }
}
