/*
 * Rotates and zooms the ball scene. A one-finger drag turns the model: horizontal movement changes
 * rotateY and vertical movement changes rotateX. Releasing the finger continues that turn with a
 * Scroller fling, which a Timer applies every 20 ms. A pinch moves the camera's eye and look-at
 * points together along z. No scene change is ever triggered.
 */
package com.galvotra.fisheye.operation;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.scene.AbsScene;

import java.util.Timer;
import java.util.TimerTask;

public class BallGesture extends AbsGesture {

    public BallGesture(Director director, Context context, int width, int height) {
        super(director, context, width, height);
    }

    @Override
    protected AbsScene getScene() {
        return mDirector.getScene("BallScene");
    }

    @Override
    protected void fling(MotionEvent event) {
        final float x = MotionEventCompat.getX(event, pointerIndex1);
        final float y = MotionEventCompat.getY(event, pointerIndex1);
        final float downX = flingDownX;
        final float downY = flingDownY;
        // Velocity is in pixels per second. It is divided by 5 so that the fling runs at a fifth
        // of the finger speed.
        mTracker.computeCurrentVelocity(1000);// 1000 === 1s
        final int vX = (int) mTracker.getXVelocity() / 5;
        final int vY = (int) (mTracker.getYVelocity() / 5);
        mScroller.fling(0,0, vX, vY, -9999, 9999, -9999, 9999);
        // The fling is applied as an offset from the rotation held at release, not added step by
        // step.
        final float originX = getScene().getModel().rotateY;
        final float originY = getScene().getModel().rotateX;

        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (mScroller.computeScrollOffset()) {
                    float tX = 0, tY = 0;
                    // The offset is halved and subtracted, which keeps the same sign as slide,
                    // where moving right lowers rotateY. The timer thread writes the model
                    // directly until the Scroller finishes and the task cancels itself.
                    tX = originX - mScroller.getCurrX() / 2f;
                    tY = originY - mScroller.getCurrY() / 2f;
                    getScene().getModel().rotateY = tX;
                    getScene().getModel().rotateX = tY;
                } else {
                    timer.cancel();
                }
            }
        }, 0, 20);
        mTracker.recycle();
        mTracker = null;
    }

    @Override
    protected void slide(MotionEvent event) {
        final float downX = slideX;
        final float downY = slideY;
        final float x = MotionEventCompat.getX(event, pointerIndex1);
        final float y = MotionEventCompat.getY(event, pointerIndex1);
        // Screen diagonal. A drag the length of the diagonal turns the model 200 degrees; on
        // 1080x1920 (diagonal about 2203) a 100 px drag to the right lowers rotateY by about 9.08.
        float length = (float) Math.sqrt(mScreen.x * mScreen.x + mScreen.y * mScreen.y);
        getScene().getModel().rotateY += - (x - downX)*200/length;
        float before = getScene().getModel().rotateX;
        getScene().getModel().rotateX += - (y - downY)*200/length;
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
        // A change in finger spread equal to the diagonal moves the eye by 3.5. On a 2203 px
        // diagonal, spreading the fingers 629 px further apart lowers eyeZ by about 1.
        float percent = distance * 1.0f / length * 3.5f;
        float newEyeZ = - percent;

        // The gap between eye and look-at is saved so it is kept when eyeZ is clamped.
        float aD = getScene().getView().eyeZ - getScene().getView().lookAtZ;
        // eyeZ never goes below -0.5. A step that would pass it pins the eye there and moves
        // lookAtZ to keep the same gap.
        if( getScene().getView().eyeZ + newEyeZ <= -0.5f) {
            getScene().getView().eyeZ = -0.5f;
            getScene().getView().lookAtZ = -0.5f - aD;
        }else {
            getScene().getView().eyeZ += newEyeZ;
            getScene().getView().lookAtZ += newEyeZ;
        }
        pinchX1 = x1;
        pinchY1 = y1;
        pinchX2 = x2;
        pinchY2 = y2;
    }

    @Override
    protected void checkSceneChange() {

    }
}
