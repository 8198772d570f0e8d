/*
 * A title bar that inflates its own children, makes room for the system status bar on newer
 * platforms, and offers a title plus two icon buttons that stay disabled until a caller sets them
 * up.
 */
package com.renmeria.android.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.DisplayUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmeria.android.R;

public class CustomActionbar extends RelativeLayout {

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.textView)
    TextView textView;

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.statusBarView)
    View statusBarView;

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.leftImageButton)
    ImageButton leftImageButton;

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.rightImageButton)
    ImageButton rightImageButton;

    public CustomActionbar(
            Context aContext
    ) {
        super(aContext);
        initViews();
    }

    public CustomActionbar(
            Context aContext,
            AttributeSet aAttrs
    ) {
        super(aContext, aAttrs);
        initViews();
    }

    public CustomActionbar(
            Context aContext,
            AttributeSet aAttrs,
            int aDefaultStyle
    ) {
        super(aContext, aAttrs, aDefaultStyle);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root adds custom_actionbar's views under this RelativeLayout and
        // returns this, so ButterKnife binds the fields from that hierarchy; all three
        // constructors end up here.
        ButterKnife.bind(inflate(getContext(), R.layout.custom_actionbar, this));
        // From KitKat on, the spacer view is given the status bar's height and made visible, so
        // the row below it sits under a space as tall as the status bar; on older versions the
        // spacer is left as the layout declares it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = DisplayUtils.getStatusBarHeight(getContext());
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setVisibility(VISIBLE);
        }
        // Both buttons start disabled and are enabled only by setLeftButton or setRightButton, so
        // a side that was never set up ignores taps.
        leftImageButton.setEnabled(false);
        rightImageButton.setEnabled(false);
    }

    public void setTitle(String aTitle) {
        textView.setText(aTitle);
    }

    public void setLeftButton(int aImageResource, OnClickListener aClickListener) {
        leftImageButton.setImageResource(aImageResource);
        leftImageButton.setOnClickListener(aClickListener);
        leftImageButton.setEnabled(true);
    }

    public void setRightButton(int aImageResource, OnClickListener aClickListener) {
        rightImageButton.setImageResource(aImageResource);
        rightImageButton.setOnClickListener(aClickListener);
        rightImageButton.setEnabled(true);
    }

}
