/*
 * Touch listener that turns a view's raw touch events into swipe, release, single-click and
 * double-click hooks that subclasses override. A swipe is chosen once per press, on the first move
 * past a distance threshold, and the lift that ends it calls touchUp instead of click handling.
 * Clicks are told apart by time: a first tap posts a delayed single-click runnable on the main
 * thread, and a second tap arriving soon enough cancels it and fires doubleClick.
 */
package com.dorbevo.sdk.base.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public class GestureListener implements View.OnTouchListener {

    /**
     * Movement of 30 pixels or less from the press point counts as no swipe.
     */
    private static final float RECOGENIZE_MIN_DISTANCE = 30f;
    /**
     * Two lifts closer than 200 ms form a double click.
     */
    private static final long DOUBLE_CLICK_TIME_DURATION = 200L;

    private boolean mIsMoveAction;
    private PointF mStartPt;
    private boolean mNeedCallback;

    private long mLastClickTime;
    private Handler mHandler;

    public GestureListener(Context context) {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs 210 ms after a lone tap unless a second tap cancels it; clearing mLastClickTime makes
     * the next tap start a new click pair.
     */
    private Runnable sendSingleClickRunnable = new Runnable() {
        @Override
        public void run() {
            mLastClickTime = 0;
            singleClick();
        }
    };

    public double distance(PointF p, PointF p1) {
        return Math.sqrt(Math.pow(p.x - p1.x, 2) + Math.pow(p.y - p1.y, 2));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsMoveAction = false;
                mNeedCallback = true;
                mStartPt = new PointF(motionEvent.getX(), motionEvent.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mNeedCallback) {
                    PointF endPt = new PointF(motionEvent.getX(), motionEvent.getY());
                    // mNeedCallback is cleared on the first qualifying move, so one press produces
                    // at most one swipe hook however far it travels.
                    if (distance(mStartPt, endPt) > RECOGENIZE_MIN_DISTANCE) {
                        mNeedCallback = false;
                        // Horizontal wins only when the x change is strictly larger; an equal x
                        // and y change goes to the vertical branch. For example, start (0,0) and
                        // end (40,20) gives moveRight, while (0,0) to (30,30) gives moveDown.
                        if (Math.abs(mStartPt.x - endPt.x) > Math.abs(mStartPt.y - endPt.y)) {
                            if (mStartPt.x >= endPt.x) {
                                mIsMoveAction = true;
                                moveLeft();
                            }
                            if (mStartPt.x < endPt.x) {
                                mIsMoveAction = true;
                                moveRight();
                            }
                        } else {
                            if (mStartPt.y > endPt.y) {
                                mIsMoveAction = true;
                                moveUp();
                            }
                            if (mStartPt.y < endPt.y) {
                                mIsMoveAction = true;
                                moveDown();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel only reports the release of a swipe; a cancelled tap fires no click.
                if (mIsMoveAction) {
                    touchUp();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsMoveAction) {
                    touchUp();
                } else {
                    long nowTime = System.currentTimeMillis();
                    // Example: a lift at t=0 posts the runnable for t=210 and records t=0; a lift
                    // at t=150 gives 150 < 200, so doubleClick fires and the runnable is removed.
                    // A lift at t=250 comes after the runnable has already run and reset
                    // mLastClickTime, so it starts a new single click.
                    if (nowTime - mLastClickTime < DOUBLE_CLICK_TIME_DURATION) {// double click
                        doubleClick();
                        mLastClickTime = 0L;
                        mHandler.removeCallbacks(sendSingleClickRunnable);
                    } else { // one click
                        // The extra 10 ms puts the single click after the double-click window has
                        // closed.
                        mHandler.postDelayed(sendSingleClickRunnable, DOUBLE_CLICK_TIME_DURATION + 10L);
                        mLastClickTime = System.currentTimeMillis();
                    }
                }
                break;
        }
        // Returning true consumes every event, so the view always receives the rest of each
        // gesture.
        return true;
    }

    /**
     * The returned booleans are ignored by onTouch; subclasses override these hooks only for their
     * side effects.
     */
    protected boolean moveRight() {
        return false;
    }

    protected boolean moveLeft() {
        return false;
    }

    protected boolean moveUp() {
        return false;
    }

    protected boolean moveDown() {
        return false;
    }

    protected boolean touchUp() {
        return false;
    }

    protected void singleClick() {

    }

    protected void doubleClick() {

    }

}
