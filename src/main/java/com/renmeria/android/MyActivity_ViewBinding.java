/*
 * ButterKnife binding for MyActivity: the constructor looks up the required gradient view and
 * stores it in agv, and unbind clears that field and the target.
 */
package com.renmeria.android;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeria.android.views.AnimatedGradientView;

public class MyActivity_ViewBinding implements Unbinder {
    private MyActivity target;

    public MyActivity_ViewBinding(MyActivity target, View source) {
        this.target = target;

        target.agv = Utils.findRequiredViewAsType(source, R.id.agv, "field 'agv'", AnimatedGradientView.class);
    }

    @Override
    public void unbind() {
        target.agv = null;
        target = null;
    }
}
