/*
 * Inflates the background colour screen, binds its views, titles the action bar and sends its back
 * arrow to the host activity's goBack. Tapping any of the five palette buttons stores that
 * palette's index in Prefs under backgroundColorIndex and then asks the host activity to redraw
 * its background.
 */
package com.renmeria.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;

import com.renmeria.android.BaseFragment;
import com.renmeria.android.R;
import com.renmeria.android.views.CustomActionbar;

/**
 * Picks one of the palettes of MyActivity.updateBackgroundColors; the gradient changes at once.
 */
public class BackgroundColorFragment extends BaseFragment
{
    @BindView(R.id.actionbar)
    CustomActionbar actionbar;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = layoutInflater.inflate(R.layout.fragment_background_color, container, false);
        ButterKnife.bind(this, rootView);

        actionbar.setTitle("Background Colour");
        actionbar.setLeftButton(R.drawable.ic_arrow_back_black_24dp, view -> getHostActivity().goBack());

        return rootView;
    }

    /**
     * Each button's tag in the layout is the index of its palette.
     */
    @OnClick({R.id.color0Button, R.id.color1Button, R.id.color2Button, R.id.color3Button, R.id.color4Button})
    void selectColor(View button)
    {
        // The tag must be a String holding an integer, or the cast or parseInt throws; the index
        // is stored before the activity is asked to update.
        Prefs.putInt("backgroundColorIndex", Integer.parseInt((String) button.getTag()));
        getHostActivity().updateBackgroundColors();
    }
}
