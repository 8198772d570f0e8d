/*
 * Attaches to a BackgroundColorFragment's root view: it fills the action bar field and gives each
 * of the five palette buttons a click listener that calls selectColor with the tapped view; unbind
 * undoes both.
 */
package com.renmeria.android.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeria.android.R;
import com.renmeria.android.views.CustomActionbar;

/**
 * Binds the action bar and routes the five palette buttons to selectColor().
 */
public class BackgroundColorFragment_ViewBinding implements Unbinder
{
    private BackgroundColorFragment target;
    /**
     * Kept so unbind can detach the listeners; its order matches ids.
     */
    private View[] colorButtonViews;

    public BackgroundColorFragment_ViewBinding(final BackgroundColorFragment target, View source)
    {
        this.target = target;

        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", CustomActionbar.class);
        int[] ids = {R.id.color0Button, R.id.color1Button, R.id.color2Button, R.id.color3Button, R.id.color4Button};
        colorButtonViews = new View[ids.length];
        for(int i = 0; i < ids.length; i++)
        {
            // Fails at once if the layout lacks one of the buttons, naming selectColor in the
            // message.
            colorButtonViews[i] = Utils.findRequiredView(source, ids[i], "method 'selectColor'");
            colorButtonViews[i].setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View clickedView)
                {
                    // Passing the clicked view lets selectColor read that button's tag.
                    target.selectColor(clickedView);
                }
            });
        }
    }

    @Override
    public void unbind()
    {
        // Works once: afterwards colorButtonViews and target are null, so a second call throws.
        for(View view : colorButtonViews)
            view.setOnClickListener(null);
        colorButtonViews = null;
        target.actionbar = null;
        target = null;
    }
}
