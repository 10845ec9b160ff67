/*
 * Draws a percentage indicator: the grey image in full, the white image revealed from the bottom
 * up in proportion to mProgress, and the percentage text underneath; setProgress stores the value
 * and requests a redraw.
 */
package com.velravik.player.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velravik.player.R;

public class LoadingView extends View {
    private Paint mTextPaint;
    private Bitmap mWhiteBm;
    private Bitmap mGreyBm;
    private int mProgress;

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mGreyBm = BitmapFactory.decodeResource(getResources(), R.drawable.loading_grey);
        mWhiteBm = BitmapFactory.decodeResource(getResources(), R.drawable.loading_white);
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(30);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored: the size is the grey image plus 50 pixels of room for the
        // text below it.
        setMeasuredDimension(mGreyBm.getWidth(), mGreyBm.getHeight() + 50);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.drawBitmap(mGreyBm, 0, 0, null);
        canvas.restore();

        canvas.save();
        int height = mWhiteBm.getHeight();
        int width = mWhiteBm.getWidth();
        // Clips to the bottom share of the white image: with height 200 and progress 25 the clip
        // starts at 200 * 75 / 100 = 150, so the bottom 50 pixels show white.
        canvas.clipRect(0, height * (100 - mProgress) / 100f, width, height);
        canvas.drawBitmap(mWhiteBm, 0, 0, null);
        canvas.restore();
        String per = mProgress + "%";
        // Centers the text over the white image width by halving the leftover space, with its
        // baseline 30 pixels below the image.
        canvas.drawText(per, (int) (width - mTextPaint.measureText(per)) >> 1, height + 30, mTextPaint);
    }
}
