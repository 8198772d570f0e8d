/*
 * An image button that draws its background with the button's own image punched out of it, so
 * whatever lies behind the view shows through the image's shape. The real background is kept in a
 * field instead of being given to the framework. Each onDraw renders the image into an alpha-only
 * mask, paints the background into a color bitmap, erases the mask from it with DST_OUT, and
 * copies the result to the screen. onSizeChanged creates both bitmaps and must run before any draw
 * with a background set.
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
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

public class TransparentImageButton extends AppCompatImageButton {

    private Paint mPaint;
    private Drawable background;

    private Bitmap contentBitmap;
    private Canvas contentCanvas;

    private Bitmap maskBitmap;
    private Canvas maskCanvas;

    public TransparentImageButton(Context aContext) {
        super(aContext);
        init();
    }

    public TransparentImageButton(Context aContext, AttributeSet aAttrs) {
        super(aContext, aAttrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        // DST_OUT keeps the destination scaled by one minus the source alpha: where the mask alpha
        // is 255 the background becomes fully clear, and at about 128 roughly half of it stays.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Calling super directly leaves the framework's own background transparent and skips the
        // override below, which would otherwise store this drawable as the background to be cut.
        super.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void createBuffers(int width, int height) {
        contentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        contentCanvas = new Canvas(contentBitmap);

        // ALPHA_8 stores only coverage, which is all the DST_OUT pass reads from the mask.
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        maskCanvas = new Canvas(maskBitmap);
    }

    private boolean shouldSkipDraw() {
        // With no background or a zero size nothing is drawn at all, not even the image, because
        // the image is only used as a mask.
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
        // Runs the parent's drawing of the image into the mask canvas instead of onto the screen;
        // the lint suppression covers the direct onDraw call.
        super.onDraw(maskCanvas);
    }

    private void drawMaskedBackground() {
        clearCanvas(contentCanvas);
        background.draw(contentCanvas);
        // The background must already be on contentCanvas when the mask is applied, or there would
        // be nothing to cut.
        contentCanvas.drawBitmap(maskBitmap, 0, 0, mPaint);
    }

    private static void clearCanvas(Canvas canvas) {
        // CLEAR mode ignores the color and zeroes every pixel, so both reused bitmaps start empty
        // on each frame.
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shouldSkipDraw()) {
            return;
        }
        drawContentToMask();
        drawMaskedBackground();
        canvas.drawBitmap(contentBitmap, 0, 0, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero dimension drops the bitmaps, since Bitmap.createBitmap rejects zero width or
        // height; shouldSkipDraw keeps onDraw away from the null canvases.
        if (w == 0 || h == 0) {
            releaseBuffers();
        } else {
            createBuffers(w, h);

            if (background != null) {
                background.setBounds(0, 0, w, h);
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Wrapping the color in a ColorDrawable sends it through the same stored-background path.
        setBackgroundDrawable(new ColorDrawable(color));
    }

    @Deprecated
    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Setting the same instance again skips the layout and redraw requests.
        if (this.background == background) {
            return;
        }

        this.background = background;

        int width = getWidth();
        int height = getHeight();
        // Bounds are set here only when a size is known; otherwise onSizeChanged sets them later.
        if (this.background != null && width != 0 && height != 0) {
            this.background.setBounds(0, 0, width, height);
        }

        requestLayout();
        invalidate();
    }

}
