/*
 * A text view whose text is cut out of its background, so whatever lies behind the view shows
 * through the glyphs. It keeps the background in its own field. Every draw renders the text into
 * an alpha mask, fills an offscreen bitmap with the background, removes the mask from it with
 * DST_OUT, and copies that bitmap to the canvas. onSizeChanged creates or drops the two bitmaps,
 * and setBackgroundDrawable keeps the stored background's bounds matched to the view size.
 */
package com.renmeria.android.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TransparentTextTextView extends AppCompatTextView {

    /**
     * Paint object used when drawing bitmap.
     */
    private Paint mPaint;

    private Drawable background;

    private Bitmap contentBitmap;
    private Canvas contentCanvas;

    private Bitmap maskBitmap;
    private Canvas maskCanvas;

    public TransparentTextTextView(
            Context aContext
    ) {
        super(aContext);
        init();
    }

    public TransparentTextTextView(
            Context aContext,
            AttributeSet aAttrs
    ) {
        super(aContext, aAttrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        // With DST_OUT, the destination alpha is multiplied by one minus the mask alpha, so glyph
        // pixels become transparent and anti-aliased edges become partly transparent.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Opaque black text makes the mask fully opaque under each glyph, so the text cuts cleanly
        // through; a text color with lower alpha, set later, would leave part of the background
        // under the letters.
        super.setTextColor(Color.BLACK);
        // Going through super leaves the framework background transparent without storing it in
        // the background field.
        super.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void createBuffers(int aWidth, int aHeight) {
        contentBitmap = Bitmap.createBitmap(aWidth, aHeight, Bitmap.Config.ARGB_8888);
        contentCanvas = new Canvas(contentBitmap);

        // Both bitmaps match the view size, so they line up pixel for pixel when the mask is drawn
        // at 0,0.
        maskBitmap = Bitmap.createBitmap(aWidth, aHeight, Bitmap.Config.ALPHA_8);
        maskCanvas = new Canvas(maskBitmap);
    }

    private boolean shouldSkipDraw() {
        // Nothing is drawn, text included, until a background exists and the view has a non-zero
        // size.
        return background == null || getWidth() == 0 || getHeight() == 0;
    }

    private void releaseBuffers() {
        contentBitmap = null;
        contentCanvas = null;
        maskBitmap = null;
        maskCanvas = null;
    }

    @SuppressLint("WrongCall")
    private void drawContentToMask() {
        clearCanvas(maskCanvas);
        // The text view's normal drawing goes into the mask instead of onto the screen.
        super.onDraw(maskCanvas);
    }

    private void drawMaskedBackground() {
        clearCanvas(contentCanvas);
        background.draw(contentCanvas);
        // The mask is applied after the background is painted, so it removes exactly the glyph
        // area from it.
        contentCanvas.drawBitmap(maskBitmap, 0, 0, mPaint);
    }

    private static void clearCanvas(Canvas aCanvas) {
        // CLEAR zeroes every pixel whatever the color, so no earlier frame shows through.
        aCanvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
    }

    @Override
    protected void onDraw(Canvas aCanvas) {
        if (shouldSkipDraw()) {
            return;
        }
        drawContentToMask();
        drawMaskedBackground();
        aCanvas.drawBitmap(contentBitmap, 0, 0, null);
    }

    @Override
    protected void onSizeChanged(int aW, int aH, int aOldw, int aOldh) {
        super.onSizeChanged(aW, aH, aOldw, aOldh);
        if (aW == 0 || aH == 0) {
            // Zero width or height cannot back a bitmap, so the buffers are dropped and
            // shouldSkipDraw stops drawing until a real size arrives.
            releaseBuffers();
        } else {
            createBuffers(aW, aH);

            if (background != null) {
                // A background set before layout gets its bounds here, once the size is known.
                background.setBounds(0, 0, aW, aH);
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color is wrapped in a ColorDrawable so it becomes the stored background to be cut.
        setBackgroundDrawable(new ColorDrawable(color));
    }

    @Deprecated
    @Override
    public void setBackgroundDrawable(Drawable aBackground) {
        // Passing the current instance again returns early, with no layout or redraw request.
        if (background == aBackground) {
            return;
        }

        this.background = aBackground;

        int width = getWidth();
        int height = getHeight();
        // Without a size yet, the bounds wait for onSizeChanged.
        if (this.background != null && width != 0 && height != 0) {
            this.background.setBounds(0, 0, width, height);
        }

        requestLayout();
        invalidate();
    }

}
