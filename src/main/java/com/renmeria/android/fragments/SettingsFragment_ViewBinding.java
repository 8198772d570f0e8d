/*
 * Connects SettingsFragment's action bar and four buttons in the inflated layout. Each button gets
 * a debounced listener that calls changeBackground, changeDeviceName, changePassword or logout.
 * The four button views are kept so unbind can detach their listeners before it clears the
 * fragment's action bar field and its own target.
 */
package com.renmeria.android.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.android.R;
import com.renmeria.android.views.CustomActionbar;

public class SettingsFragment_ViewBinding implements Unbinder
{
    /**
     * Cleared in unbind, so it must not be used after unbind.
     */
    private SettingsFragment target;

    /**
     * One field per button, each holding the view whose listener unbind has to remove.
     */
    private View backgroundButtonView;
    private View deviceButtonView;
    private View passwordButtonView;
    private View logoutButtonView;

    public SettingsFragment_ViewBinding(final SettingsFragment target, View source)
    {
        this.target = target;

        View view;
        // Every id looked up here is required; a missing or mistyped view throws at the point
        // where it is looked up.
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", CustomActionbar.class);
        view = Utils.findRequiredView(source, R.id.backgroundButton, "method 'changeBackground'");
        backgroundButtonView = view;
        // The listener captures the constructor's final target parameter, so it does not depend on
        // the target field. Removing the listener in unbind is what stops the clicks.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.changeBackground();
            }
        });
        view = Utils.findRequiredView(source, R.id.deviceButton, "method 'changeDeviceName'");
        deviceButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.changeDeviceName();
            }
        });
        view = Utils.findRequiredView(source, R.id.passwordButton, "method 'changePassword'");
        passwordButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.changePassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.logoutButton, "method 'logout'");
        logoutButtonView = view;
        // Debouncing matters most here, because repeated taps on logout would otherwise open
        // several confirmation dialogs.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.logout();
            }
        });
    }

    @Override
    public void unbind()
    {
        // The listeners are removed in the same order they were attached. Since the views are then
        // null, a second unbind call would throw.
        backgroundButtonView.setOnClickListener(null);
        backgroundButtonView = null;
        deviceButtonView.setOnClickListener(null);
        deviceButtonView = null;
        passwordButtonView.setOnClickListener(null);
        passwordButtonView = null;
        logoutButtonView.setOnClickListener(null);
        logoutButtonView = null;
        target.actionbar = null;
        target = null;
    }
}
