/*
 * Drives the cylinder scene, turning it only about its vertical axis. A one-finger drag adds 360
 * degrees of rotateY per screen width. Releasing the finger continues the turn with a
 * horizontal-only Scroller fling that a Timer applies every 10 ms. A pinch scales all three axes
 * by the same amount. No scene change is triggered, and format passes velocities through
 * unchanged.
 */
package com.galvotra.fisheye.operation;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class CylinderGesture extends AbsGesture {

    public CylinderGesture(Director director, Context context, int width, int height) {
        super(director, context, width, height);
    }

    @Override
    protected AbsScene getScene() {
        return mDirector.getScene("CylinderScene");
    }

    @Override
    protected void fling(MotionEvent event) {
        final float x = MotionEventCompat.getX(event, pointerIndex1);
        final float y = MotionEventCompat.getY(event, pointerIndex1);
        final float downX = flingDownX;
        final float downY = flingDownY;
        mTracker.computeCurrentVelocity(1000);// 1000 === 1s
        // The x velocity is divided by 5. The y velocity is passed to the Scroller as 0, so the
        // fling moves only horizontally.
        final int vX = (int) mTracker.getXVelocity() / 5;
        mTracker.getYVelocity();
        mScroller.fling(0,0, vX, 0, -9999, 9999, -9999, 9999);
        final float startAngle = getScene().getModel().rotateY;

        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (mScroller.computeScrollOffset()) {
                    // The Scroller offset is added to the start angle directly as degrees, on the
                    // timer thread, until the Scroller finishes.
                    float newAngle = startAngle + mScroller.getCurrX();
                    getScene().getModel().rotateY = newAngle;
                } else {
                    timer.cancel();
                }
            }
        }, 0, 10);
        mTracker.recycle();
        mTracker = null;
    }

    @Override
    protected void slide(MotionEvent event) {
        final float length = (float) Math.sqrt((int)mScreen.x * (int)mScreen.x + (int)mScreen.y * (int)mScreen.y);
        final float downX = slideX;
        final float downY = slideY;
        final float width = (int) this.mScreen.x;
        final float height = (int) this.mScreen.y;
        final float x = MotionEventCompat.getX(event, pointerIndex1);
        final float y = MotionEventCompat.getY(event, pointerIndex1);

            // Only horizontal movement counts. On a 1080 px wide screen, a 270 px drag to the
            // right adds 90 degrees.
            getScene().getModel().rotateY += (x - downX)*360/width;

        slideX = x;
        slideY = y;
    }

    @Override
    protected void pinch(MotionEvent event) {
        float x1 = MotionEventCompat.getX(event, pointerIndex1);
        float y1 = MotionEventCompat.getY(event, pointerIndex1);
        float x2 = MotionEventCompat.getX(event, pointerIndex2);
        float y2 = MotionEventCompat.getY(event, pointerIndex2);
        PointF origin = new PointF(pinchX2 - pinchX1, pinchY2 - pinchY1);
        PointF now = new PointF(x2 - x1, y2 - y1);
        float distance = now.length() - origin.length();
        float length = (float) Math.sqrt((int)mScreen.x * (int)mScreen.x + (int)mScreen.y * (int)mScreen.y);
        // A change in finger spread equal to the screen diagonal changes each scale by 2. The
        // scale is kept above zero here.
        float percent = distance * 1.0f / length * 2f;

        float smallest = Math.min(getScene().getModel().scaleX,
                Math.min(getScene().getModel().scaleY, getScene().getModel().scaleZ));
        // The step is applied to all three axes or to none, so the axes keep equal offsets from
        // one another.
        if (smallest + percent > 0) {
            getScene().getModel().scaleX += percent;
            getScene().getModel().scaleY += percent;
            getScene().getModel().scaleZ += percent;
        }
        pinchX1 = x1;
        pinchY1 = y1;
        pinchX2 = x2;
        pinchY2 = y2;
        // Logs scaleX after each pinch step.
        Logger.i("cylinder : " + getScene().getModel().scaleX);
    }

    @Override
    protected void checkSceneChange() {
    }

    @Override
    protected int format(int velocity) {
        return velocity;
    }
}
