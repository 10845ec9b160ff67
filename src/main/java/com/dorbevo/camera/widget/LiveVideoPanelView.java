/*
 * Handles touches itself: on press it compares the touch point with the view's centre and reports
 * one of four direction constants, and on release or cancel it reports stop. Moves in between are
 * consumed without a new report, so the direction chosen at press holds until the finger lifts.
 * Without a listener, touches go to FrameLayout's default handling.
 */
package com.dorbevo.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The pan/tilt pad of the live screen: a press reports the direction of the touch from the
 * pad's centre, the release reports the stop.
 */
public class LiveVideoPanelView extends FrameLayout {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_UP = 3;
    public static final int DIRECTION_DOWN = 4;

    private OnPanelListener mListener;

    public LiveVideoPanelView(Context context) {
        super(context);
    }

    public LiveVideoPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPanelListener(OnPanelListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                // The larger offset wins and ties go vertical: in a 200×200 pad a touch at (30,
                // 120) gives dx -70, dy 20, so LEFT; the exact centre gives DOWN.
                int direction = Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? DIRECTION_LEFT : DIRECTION_RIGHT) : (dy < 0 ? DIRECTION_UP : DIRECTION_DOWN);
                mListener.onDirectionStart(direction);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mListener.onDirectionStop();
                return true;
            default:
                // Consuming every event keeps the rest of the gesture coming to this view, so the
                // release is seen.
                return true;
        }
    }

    public interface OnPanelListener {
        void onDirectionStart(int direction);

        void onDirectionStop();
    }
}
