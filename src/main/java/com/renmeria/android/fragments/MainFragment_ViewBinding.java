/*
 * Injects the action bar, the device RecyclerView and the empty-state TextView of the main layout
 * into a MainFragment, throwing if any is missing or of the wrong type. unbind clears those fields
 * and its own target reference.
 */
package com.renmeria.android.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeria.android.R;
import com.renmeria.android.views.CustomActionbar;

public class MainFragment_ViewBinding implements Unbinder
{
    private MainFragment target;

    public MainFragment_ViewBinding(MainFragment target, View view)
    {
        this.target = target;

        target.actionbar = Utils.findRequiredViewAsType(view, R.id.actionbar, "field 'actionbar'", CustomActionbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyTextView = Utils.findRequiredViewAsType(view, R.id.emptyTextView, "field 'emptyTextView'", TextView.class);
    }

    @Override
    public void unbind()
    {
        target.actionbar = null;
        target.recyclerView = null;
        target.emptyTextView = null;
        // With target set to null, a second unbind call would throw, so it must run at most once.
        target = null;
    }
}
