/*
 * Draws three expanding, fading rings plus a filled centre dot, and measures itself to two thirds
 * of its given width.
 */
package com.dorbevo.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dorbevo.camera.widget.base.BaseScanCameraView;

/**
 * Scan view of the 360 camera: rings spread from the centre while the search runs.
 */
public class ScanCameraView extends BaseScanCameraView {

    public ScanCameraView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored: width 900 gives height 600.
        setMeasuredDimension(width, width * 2 / 3);
    }

    @Override
    protected void drawScan(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4f);
        for (int i = 0; i < 3; i++) {
            // The rings are a third of a loop apart: at progress 0.5 they sit at 0.5, 0.83 and
            // 0.17 of the radius, each fading as it grows.
            float p = (mProgress + i / 3f) % 1f;
            mPaint.setAlpha((int) (255 * (1 - p)));
            canvas.drawCircle(cx, cy, max * p, mPaint);
        }
        // Restores full opacity for the dot.
        mPaint.setAlpha(255);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, max / 6f, mPaint);
    }
}
