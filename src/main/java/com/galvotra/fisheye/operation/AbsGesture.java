/*
 * Turns Android touch events into slide, pinch and fling calls that subclasses implement to move a
 * scene's model or camera. onTouch adds every accepted event to a VelocityTracker and records the
 * down point as the slide, pinch and fling anchors. It switches touchMode between slide and pinch
 * as pointers go down. On release it calls fling, but only when still in slide mode, and then
 * checkSceneChange. Subclasses read and advance the shared anchors and pointer indices, and they
 * reuse the one Scroller for fling decay. No event is handled while canTouch is false or
 * mChangingMode is set.
 */
package com.galvotra.fisheye.operation;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.scene.AbsScene;

public abstract class AbsGesture{


    /**
     * Obtained lazily on the first accepted event. The shown fling implementations recycle it and
     * set it to null, so each later gesture starts with a fresh tracker.
     */
    protected VelocityTracker mTracker;
    /**
     * Shared by every fling: each fling restarts it, and a new ACTION_DOWN aborts it.
     */
    protected Scroller mScroller;
    /**
     * Screen width is kept in x and height in y. Subclasses use them to scale finger movement to
     * the screen size.
     */
    protected PointF mScreen;
    protected final Director mDirector;
    /**
     * Last position of the first pointer. slide advances it after each move, so each move applies
     * only its own delta.
     */
    protected float slideX, slideY;
    /**
     * Pinch anchor points. Pointer one is set on ACTION_DOWN and pointer two on
     * ACTION_POINTER_DOWN; pinch advances both after each step.
     */
    protected float pinchX1,pinchX2,pinchY1,pinchY2;
    protected float flingDownX,flingDownY;
    protected int pointerIndex1,pointerIndex2;
    /**
     * Values for touchMode. They are static but not final.
     */
    protected static int MODE_INIT = -1,MODE_SLIDE = 0,MODE_PINCH = 1;
    protected int touchMode;
    protected boolean viewFocus = false;
    /**
     * While true, onTouch drops every event. DomeAngelViewGesture holds it true for the length of
     * a scene-change animation.
     */
    protected volatile boolean mChangingMode = false;
    protected boolean mCanChangeScene = true;
    protected boolean mAutoTralve = true;
    /**
     * The minimum and maximum fling velocities are read from ViewConfiguration, and format clamps
     * velocities with them.
     */
    protected int mMinVelocity;
    protected int mMaxVelocity;
    protected int mTouchSlop;

    /**
     * Leaves scene changes allowed and auto travel on, as set by the field initialisers.
     */
    public AbsGesture(Director director, Context context, int width, int height){
        mDirector = director;
        mScreen = new PointF(width,height);
        mScroller = new Scroller(context, new DecelerateInterpolator(1f));

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public AbsGesture(Director director, Context context, int width, int height, boolean canChangeScene, boolean autoTralve){
        mDirector = director;
        mScreen = new PointF(width,height);
        mScroller = new Scroller(context, new DecelerateInterpolator(1f));

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();

        mCanChangeScene = canChangeScene;
        mAutoTralve = autoTralve;
    }

    /**
     * return true means event is consumed.
     */
    public boolean onTouch(MotionEvent event){
        // Blocked events are reported as not consumed.
        if(!canTouch() || mChangingMode)
            return false;
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        // Every event of the stroke, including down and up, is added so the velocity computed in
        // fling reflects the whole stroke.
        mTracker.addMovement(event);

        final int action = MotionEventCompat.getActionMasked(event);
        switch (action){
            // ACTION_DOWN is the only case that reports the event as consumed.
            case MotionEvent.ACTION_DOWN:
                touchMode = MODE_SLIDE;
                pointerIndex1 = MotionEventCompat.getActionIndex(event);
                float x = MotionEventCompat.getX(event, pointerIndex1);
                float y = MotionEventCompat.getY(event, pointerIndex1);
                // All three anchor pairs start at the same down point.
                slideX = x;
                slideY = y;
                pinchX1 = x;
                pinchY1 = y;
                flingDownX = x;
                flingDownY = y;
                // A new touch stops a running fling, so the Scroller reports itself finished and
                // the fling timer cancels itself.
                if(!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Once a pinch has started, further fingers are ignored, so the pinch keeps using
                // the same two pointers.
                if(touchMode==MODE_PINCH){
                    break;
                }
                touchMode = MODE_PINCH;
                pointerIndex2 = MotionEventCompat.getActionIndex(event);
                float x2 = MotionEventCompat.getX(event, pointerIndex2);
                float y2 = MotionEventCompat.getY(event, pointerIndex2);
                pinchX2 = x2;
                pinchY2 = y2;
                return false;
            case MotionEvent.ACTION_POINTER_UP:
                if(event.getPointerCount()==1){
                    touchMode = MODE_INIT;
                    pointerIndex2 = -1;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // checkSceneChange runs at the end of every gesture, whether or not a fling ran.
                if(touchMode == MODE_SLIDE){
                    fling(event);
                }
                checkSceneChange();
                touchMode = MODE_INIT;
                return false;
            case MotionEvent.ACTION_MOVE:
                // A pinch step needs at least two pointers present. A one-finger move while in
                // pinch mode does nothing.
                if(event.getPointerCount()>=2 && touchMode == MODE_PINCH){
                    pinch(event);
                }else if(touchMode == MODE_SLIDE){
                    slide(event);
                }
                return false;
        }
        return false;
    }

    /**
     * Subclasses can override this to block all touch handling; by default touches are allowed.
     */
    protected boolean canTouch(){
        return true;
    }

    /**
     * Keeps the sign, caps the magnitude at mMaxVelocity and raises it to at least 2*mMinVelocity;
     * zero stays zero. Example with a minimum of 50 and a maximum of 8000: -30 becomes -100, 9000
     * becomes 8000 and 500 is unchanged.
     */
    protected int format(int velocity) {
        int real = 0;
        if(velocity==0){
            return 0;
        }
        int direction;
        if (velocity < 0) {
            direction = -1;
        } else {
            direction = 1;
        }
        // clamp to the maximum, then raise to at least twice the minimum
        int speed = Math.abs(velocity);
        if (speed > mMaxVelocity) {
            speed = mMaxVelocity;
        }
        real = direction * (speed < 2 * mMinVelocity ? 2 * mMinVelocity : speed);

        return real;
    }

    protected abstract AbsScene getScene();

    protected abstract void slide(MotionEvent event);

    protected abstract void pinch(MotionEvent event);

    protected abstract void fling(MotionEvent event);

    /**
     * Difference of the two vectors' angles in degrees. Each angle lies in [0, 360), so the result
     * is in (-360, 360) and is not normalised.
     */
    protected float calculateRotation(PointF v1,PointF v2){
        float ag1 = vectorAngle(v1);
        float ag2 = vectorAngle(v2);
        return ag1 - ag2;
    }

    /**
     * Angle in degrees from the positive x axis toward positive y, in [0, 360). Points on an axis
     * are returned directly so that atan never divides by a zero x, and the zero vector gives 0.
     * Example: (-1, 1) gives atan(1) = 45, and the second-quadrant rule returns 180 - 45 = 135.
     */
    protected float vectorAngle(PointF vector) {//获取某直线与坐标的夹角
        float x = vector.x;
        float y = vector.y;
        if (x == 0 && y == 0) {
            return 0;
        }
        if (x == 0 && y > 0) {
            return 90;
        }
        if (x == 0 && y < 0) {
            return 270;
        }
        if (x > 0 && y == 0) {
            return 0;
        }
        if (x < 0 && y == 0) {
            return 180;
        }
        float rudu=(float) Math.atan(Math.abs(y)/Math.abs(x));
        float jiaodu=(float) Math.toDegrees(rudu);
        if (x > 0 && y > 0) {
            return jiaodu;
        }
        if (x < 0 && y > 0) {
            return 180 - jiaodu;
        }
        if (x < 0 && y < 0) {
            return 180 + jiaodu;
        }
        if (x > 0 && y < 0) {
            return 360 - jiaodu;
        }
        return 0;
    }

    /**
     * Called on every ACTION_UP and ACTION_CANCEL, after any fling has started.
     */
    protected abstract void checkSceneChange();

    public void setCanChangeScene(boolean can){
        mCanChangeScene = can;
    }

    public boolean canChangeScene(){
        return mCanChangeScene;
    }

    public void setAutoTralve(boolean autoTralve){
        mAutoTralve = autoTralve;
    }

    public boolean isAutoTralve(){
        return mAutoTralve;
    }
    /**
     * Always returns 0, regardless of touchMode.
     */
    public int getMode(){
        return 0;
    };
}
