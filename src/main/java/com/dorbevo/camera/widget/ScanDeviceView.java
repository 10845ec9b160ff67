package com.dorbevo.camera.widget;

import android.content.Context;
import android.graphics.Canvas;

import com.dorbevo.camera.widget.base.BaseScanCameraView;

/**
 * Scan view of the other cameras: a line sweeps down the frame while the search runs.
 */
public class ScanDeviceView extends BaseScanCameraView {

    public ScanDeviceView(Context context) {
        super(context);
    }

    @Override
    protected void drawScan(Canvas canvas) {
        // Goes from top to bottom once per loop, then jumps back to the top.
        float y = getHeight() * mProgress;
        mPaint.setStrokeWidth(6f);
        canvas.drawLine(0, y, getWidth(), y, mPaint);
    }
}
