/*
 * An AppCompatButton whose three constructors all remove the outline provider on Lollipop and
 * later, which removes the outline the framework uses to cast an elevation shadow; below Lollipop,
 * nothing changes.
 */
package com.renmeria.android.views;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CustomButton extends AppCompatButton {

    public CustomButton(
            Context aContext
    ) {
        super(aContext);
        disableOutline();
    }

    public CustomButton(
            Context aContext,
            AttributeSet aAttrs
    ) {
        super(aContext, aAttrs);
        disableOutline();
    }

    public CustomButton(
            Context aContext,
            AttributeSet aAttrs,
            int aDefaultStyle
    ) {
        super(aContext, aAttrs, aDefaultStyle);
        disableOutline();
    }

    private void disableOutline() {
        // Skipped in edit mode (layout editor):
        if(!isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With a null provider the view has no outline, so there is no elevation shadow and no
            // outline clipping for this button.
            setOutlineProvider(null);
        }
    }

}
