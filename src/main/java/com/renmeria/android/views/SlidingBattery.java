/*
 * A draggable battery gauge. Each vertical scroll event over the root view steps the level by one,
 * and every change resizes and recolors the fill bar and reports the clamped level to an optional
 * DeviceFragment.BatteryLevelListener. Touches reach a GestureDetector through a touch listener on
 * root, which also stops the parent from intercepting while a finger is down. currentProgress
 * holds the level that scrolls build on; setCurrentProgress sets it from code and redraws.
 */
package com.renmeria.android.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import util.DisplayUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmeria.android.R;
import com.renmeria.android.fragments.DeviceFragment;

/**
 * Widget used to show battery when viewing a device.
 */
public class SlidingBattery extends RelativeLayout implements GestureDetector.OnGestureListener {

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.progress)
    View progress;

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.root)
    View root;

    /**
     * Starts at 0 and changes only through setCurrentProgress and onScroll; updateProgress never
     * writes it.
     */
    private int currentProgress;

    private GestureDetector gestureDetector;

    private DeviceFragment.BatteryLevelListener listener;

    public SlidingBattery(
            Context aContext
    ) {
        super(aContext);
        initViews();
    }

    public SlidingBattery(
            Context aContext,
            AttributeSet aAttrs
    ) {
        super(aContext, aAttrs);
        initViews();
    }

    public SlidingBattery(
            Context aContext,
            AttributeSet aAttrs,
            int aDefaultStyle
    ) {
        super(aContext, aAttrs, aDefaultStyle);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(inflate(getContext(), R.layout.sliding_battery, this));

        gestureDetector = new GestureDetector(getContext(), this);
        // With long press off, holding still never turns the gesture into a long press, so a slow
        // drag keeps producing scroll events.
        gestureDetector.setIsLongpressEnabled(false);

        // Keep the parent from intercepting touches from press until release:
        root.setClickable(true);
        // The listener returns the detector's result, which is false for the down event because
        // onDown returns false. The root is clickable, so its own onTouchEvent then consumes the
        // down, which keeps the move events coming here; without that, the view would lose the
        // gesture after the down.
        root.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Interception is blocked on press and allowed again on release,
                                // so a scrolling parent cannot take over the vertical drag partway
                                // through.
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                break;
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        return gestureDetector.onTouchEvent(event);
                    }
                }
        );
    }

    /**
     * Updates the progress bar on screen.
     * @param aProgress Battery level.
     */
    public void updateProgress(int aProgress) {
        // Out-of-range input is clamped first, so the bar, the color and the listener all see 0 to
        // 100: -5 becomes 0 and 130 becomes 100.
        if (aProgress < 0) {
            aProgress = 0;
        } else if (aProgress > 100) {
            aProgress = 100;
        }

        ViewGroup.LayoutParams layoutParams = progress.getLayoutParams();
        // The full height is 132 dp. Level 75 gives 99 dp and, being above 60, the second hex
        // color.
        layoutParams.height = (int) DisplayUtils.dpToPx(
                getContext(),
                132 * (aProgress / 100.f)
        );
        progress.setLayoutParams(layoutParams);

        int progressColor;
        if (aProgress <= 20) {
            progressColor = Color.RED;
        } else if (aProgress <= 60) {
            progressColor = Color.parseColor("#FFA500");
        } else {
            progressColor = Color.parseColor("#8BC34A");
        }
        progress.setBackgroundColor(progressColor);

        // The listener hears every update, including those from setCurrentProgress, and receives
        // the clamped value.
        if (listener != null) {
            listener.onBatteryLevelChanged(aProgress);
        }
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    /**
     * Stores the value unclamped while drawing the clamped one. setCurrentProgress(150) keeps 150
     * but draws 100, and the next onScroll clamps the stored value back to 100.
     */
    public void setCurrentProgress(int aCurrentProgress) {
        currentProgress = aCurrentProgress;
        updateProgress(currentProgress);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // Do nothing.
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(
            MotionEvent e1,
            MotionEvent e2,
            float distanceX,
            float distanceY
    ) {
        // Each scroll event changes the level by exactly one, whatever the distance: a positive
        // distanceY (finger moving up) adds one, otherwise one is subtracted. The stored value
        // stays within 0 to 100, so dragging back changes the bar at once.
        currentProgress = Math.signum(distanceY) > 0 ? currentProgress + 1 : currentProgress - 1;
        currentProgress = Math.max(0, Math.min(100, currentProgress));
        updateProgress(currentProgress);
        // The detector reports every scroll as unconsumed, and the touch listener passes that
        // false on for each move.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Do nothing.
    }

    @Override
    public boolean onFling(
            MotionEvent e1,
            MotionEvent e2,
            float velocityX,
            float velocityY
    ) {
        return false;
    }

    /**
     * Passing null turns notifications off, because updateProgress checks the listener for null.
     */
    public void setBatteryInterface(
            DeviceFragment.BatteryLevelListener aBatteryInterface
    ) {
        listener = aBatteryInterface;
    }
}
