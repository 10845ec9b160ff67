/*
 * Keeps a shared paint, a progress value and a scan state for subclasses, which only implement
 * drawScan. startScanLoop runs an endless 2-second animator from 0 to 1 that writes mProgress and
 * redraws each frame. stopScan ends the loop, switches the state so onDraw paints green for
 * success or red for failure, and reports the result to the listener. closeScan drops the listener
 * before stopping, so nothing is reported.
 */
package com.dorbevo.camera.widget.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorbevo.camera.widget.listener.BaseScanCameraListener;

/**
 * Scan animation of the add-camera search: the loop repeats while searching; stopScan ends it and
 * tells the listener whether a camera was found.
 */
public abstract class BaseScanCameraView extends View {

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mProgress;
    /**
     * Read in onDraw to pick the paint colour: white while scanning.
     */
    protected int mState = STATE_SCANNING;
    protected static final int STATE_SCANNING = 0;
    protected static final int STATE_SUCCESS = 1;
    protected static final int STATE_FAILED = 2;

    private ValueAnimator mLoop;
    private BaseScanCameraListener mListener;

    public BaseScanCameraView(Context context) {
        this(context, null);
    }

    public BaseScanCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    public void setListener(BaseScanCameraListener listener) {
        mListener = listener;
    }

    public void startScanLoop() {
        // Cancels any running loop first so two animators never write mProgress at once.
        stopScanLoop();
        mState = STATE_SCANNING;
        mLoop = ValueAnimator.ofFloat(0f, 1f);
        mLoop.setDuration(2000L);
        mLoop.setRepeatCount(ValueAnimator.INFINITE);
        mLoop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mLoop.start();
    }

    public void stopScanLoop() {
        if (mLoop != null) {
            // mProgress keeps its last value, so the final frame is redrawn in the result colour
            // where it stopped.
            mLoop.cancel();
            mLoop = null;
        }
    }

    public void stopScan(boolean success) {
        stopScanLoop();
        // Set before invalidate so the next draw picks the result colour.
        mState = success ? STATE_SUCCESS : STATE_FAILED;
        invalidate();
        if (mListener != null) {
            if (success) {
                mListener.onScanSuccess();
            } else {
                mListener.onScanFailed();
            }
        }
    }

    public void closeScan() {
        // Cleared first so a later stopScan reports nothing.
        mListener = null;
        stopScanLoop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is set on every draw, which also resets any alpha a subclass left on the
        // paint.
        if (mState == STATE_SUCCESS) {
            mPaint.setColor(Color.GREEN);
        } else if (mState == STATE_FAILED) {
            mPaint.setColor(Color.RED);
        } else {
            mPaint.setColor(Color.WHITE);
        }
        drawScan(canvas);
    }

    /** Draws one frame; mProgress runs from 0 to 1 over each loop. */
    protected abstract void drawScan(Canvas canvas);
}
