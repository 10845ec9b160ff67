package com.velravik.player.listener;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velravik.player.window.TouchEventHandler;
import com.velravik.sdk.device.constant.PTZ;

/**
 * Touches on a player pane: a swipe turns the camera, a drag or pinch moves or zooms the picture.
 */
public interface OnScreenTouchListener {
    /**
     * The swipe direction arrives as a PTZ value.
     */
    void onPTZCtrl(PTZ ptz);

    /**
     * Gets the raw event together with the handler that tracks the gesture.
     */
    void onDragAndScale(MotionEvent event, TouchEventHandler handler);

    /** The centre the coming pinch zooms around. */
    PointF preScale(MotionEvent event, TouchEventHandler handler);
}
