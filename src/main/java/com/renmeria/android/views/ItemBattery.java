/*
 * A small battery indicator that inflates item_battery. On each updateBattery call, it sizes and
 * colors a fill bar from the battery level and picks an icon from the battery state.
 */
package com.renmeria.android.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import util.BatteryMonitor;
import util.DisplayUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmeria.android.R;

public class ItemBattery extends RelativeLayout {

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.progress)
    View progress;

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.imageView)
    ImageView imageView;

    public ItemBattery(
            Context aContext
    ) {
        super(aContext);
        initViews();
    }

    public ItemBattery(
            Context aContext,
            AttributeSet aAttrs
    ) {
        super(aContext, aAttrs);
        initViews();
    }

    public ItemBattery(
            Context aContext,
            AttributeSet aAttrs,
            int aDefaultStyle
    ) {
        super(aContext, aAttrs, aDefaultStyle);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(inflate(getContext(), R.layout.item_battery, this));
    }

    /**
     * Updates the displayed battery status.
     * @param aBatteryStatus Battery status model.
     */
    public void updateBattery(BatteryMonitor.BatteryStatus aBatteryStatus) {
        // The bar height is 44 dp scaled by level/100. The float divisor keeps fractions, so level
        // 50 gives 22 dp where integer division would give 0. The level is not clamped here, so
        // values above 100 make the bar taller than 44 dp.
        ViewGroup.LayoutParams layoutParams = progress.getLayoutParams();
        layoutParams.height = (int) DisplayUtils.dpToPx(
                getContext(),
                22 * 2 * (aBatteryStatus.getBatteryLevel() / 100.f)
        );
        progress.setLayoutParams(layoutParams);

        int progressColor;
        // The bands include their upper bounds: 20 is red, 21 to 60 gets the first hex color, and
        // anything above 60 gets the second. These are the same bands SlidingBattery uses.
        if (aBatteryStatus.getBatteryLevel() <= 20) {
            progressColor = Color.RED;
        } else if (aBatteryStatus.getBatteryLevel() <= 60) {
            progressColor = Color.parseColor("#FFA500");
        } else {
            progressColor = Color.parseColor("#8BC34A");
        }
        progress.setBackgroundColor(progressColor);

        // States 1 and 2 pick the empty and charging drawables; any other state value shows the
        // unknown drawable.
        switch (aBatteryStatus.getBatteryState()) {
            case 1:
                imageView.setImageResource(R.drawable.battery_empty);
                break;
            case 2:
                imageView.setImageResource(R.drawable.battery_charging);
                break;
            default:
                imageView.setImageResource(R.drawable.battery_unknown);
                break;
        }
    }
}
