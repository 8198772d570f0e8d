/*
 * Fills the view with a diagonal, mirrored linear gradient built from the colors given to
 * setColors, and scrolls it continuously while the view is attached to a window. setColors
 * rebuilds the shader and the rectangle path through onSizeChanged. A ValueAnimator started on
 * attach feeds a growing offset into animationOffset. onDraw shifts the canvas and the path by
 * that offset, so the rectangle stays in place while the gradient slides across it. Until
 * setColors is called, onDraw and onSizeChanged do nothing.
 */
package com.renmeria.android.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimatedGradientView extends View {

    /**
     * Written only by setColors, as 500 per color; startAnimation multiplies its argument by 1000
     * before passing it to setDuration.
     */
    private long animationDuration;
    private ValueAnimator animator;
    private float animationOffset;
    private int[] colors;
    private float colorCount;
    @SuppressWarnings("FieldCanBeLocal")
    private Paint gradientPaint;
    private Matrix gradientMatrix;
    private Shader gradientShader;
    private Path rectPath;
    private Path shiftedPath;

    public AnimatedGradientView(
            Context aContext
    ) {
        this(aContext, null);
    }

    public AnimatedGradientView(
            Context aContext,
            AttributeSet aAttrs
    ) {
        this(aContext, aAttrs, 0);
    }

    public AnimatedGradientView(
            Context aContext,
            AttributeSet aAttrs,
            int aDefaultStyle
    ) {
        super(aContext, aAttrs, aDefaultStyle);

        animationOffset = 0;
        gradientShader = null;
        gradientMatrix = new Matrix();
        gradientPaint = new Paint();
        rectPath = null;
        shiftedPath = new Path();
        animator = null;
    }

    public void startAnimation(long aDurationInSeconds) {
        // The 0 to 1000000 range with a linear interpolator makes the offset grow at a steady rate
        // through each cycle, and RESTART jumps back to 0; MIRROR tiling keeps the shader colored
        // at any offset in that range.
        animator = ValueAnimator.ofFloat(0f, 1000000f);
        animator.setDuration(aDurationInSeconds * 1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(
                    ValueAnimator animation
            ) {
                // Each frame stores the new offset and requests a redraw, and onDraw reads the
                // field.
                animationOffset = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });

        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The animation is tied to attachment, so it starts with whatever duration setColors left;
        // detaching cancels it and drops the animator, and the next attach builds a new one.
        startAnimation(animationDuration);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(
            Canvas aCanvas
    ) {
        super.onDraw(aCanvas);
        if (colors == null) {
            return;
        }

        // Rotating 45 degrees about the view center turns the horizontal gradient into a diagonal
        // one; the matrix is rebuilt every frame from the current size.
        gradientMatrix.setRotate(45f, getWidth() / 2, getHeight() / 2);
        gradientShader.setLocalMatrix(gradientMatrix);
        gradientPaint.setShader(gradientShader);

        aCanvas.save();
        // The canvas moves up by the offset while the path is copied down by the same amount. The
        // rectangle therefore shows at its usual place on screen but sits at a shifted spot in
        // shader space, which makes the colors move. With offset 300, it is drawn at y 300 to 300
        // plus height in local space and appears at 0 to height.
        aCanvas.translate(0, -animationOffset);

        // The offset is written into the reused shiftedPath, which leaves rectPath at the origin
        // and avoids a new Path on every frame.
        rectPath.offset(0, animationOffset, shiftedPath);
        aCanvas.drawPath(shiftedPath, gradientPaint);

        aCanvas.restore();
    }

    @Override
    protected void onSizeChanged(
            int aWidth,
            int aHeight,
            int aOldWidth,
            int aOldHeight
    ) {
        super.onSizeChanged(aWidth, aHeight, aOldWidth, aOldHeight);
        if (colors == null) {
            return;
        }

        // The gradient runs horizontally across colorCount view widths, so each color gets about
        // one width: with 3 colors on a 400 px view it spans 0 to 1200 px. The null positions
        // spread the colors evenly.
        gradientShader = new LinearGradient(
                0,
                aHeight / 2,
                aWidth * colorCount,
                aHeight / 2,
                colors,
                null,
                Shader.TileMode.MIRROR
        );

        rectPath = new Path();
        rectPath.addRect(0f, 0f, aWidth, aHeight, Path.Direction.CCW);
    }

    public void setColors(
            int... aColors
    ) {
        colors = aColors;
        colorCount = colors.length;
        animationDuration = 500 * colors.length;
        // The framework calls onSizeChanged only when the size changes, so calling it directly
        // rebuilds the shader and path for the current size at once.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        postInvalidate();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

}
