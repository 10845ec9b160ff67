package com.velravik.video.sdk.helper;

import android.graphics.PointF;

/**
 * Pan and zoom of a rendered video.
 */
public interface Gesture {
    void drag(PointF pt, float scaleFactor);

    void scale(PointF pt, float scaleFactor);
}
