// Stand-in for com.zenvora.library.FloatBackground (floating-pictures view library, not served by any
// registry): draws its pictures at their places (no float animation). Nothing the app calls ends
// the float, so the finish listener is kept for it but not called.
package com.zenvora.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FloatBackground extends View {
    private final List<FloatBitmap> mFloatBitmaps = new ArrayList<>();
    private OnFinishListener mFinishListener;

    public FloatBackground(Context context) {
        this(context, null);
    }

    public FloatBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFloatView(FloatBitmap floatBitmap) {
        mFloatBitmaps.add(floatBitmap);
        invalidate();
    }

    public void setFinishListener(OnFinishListener listener) {
        mFinishListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (FloatBitmap fb : mFloatBitmaps) {
            float x = fb.relativeX * Math.max(0, getWidth() - fb.bitmapWidth());
            float y = fb.relativeY * Math.max(0, getHeight() - fb.bitmapHeight());
            canvas.drawBitmap(fb.bitmap, x, y, null);
        }
    }
}
