/*
 * Drives the "SCENE1" dome scene and hands off to "SCENE2". A one-finger drag turns the model's
 * rotateY by the angle the finger sweeps around the screen centre. A fling continues the turn,
 * with its direction chosen from the dominant axis and the half of the screen where the finger was
 * released. A pinch scales the model uniformly within bounds, and records whether the fingers last
 * spread apart. On release, checkSceneChange reads that flag and runs the director's transition
 * animation, during which mChangingMode makes onTouch ignore touches.
 */
package com.galvotra.fisheye.operation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.galvotra.fisheye.action.ModelAction;
import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.util.SimpleAnimatorListener;

import java.util.Timer;
import java.util.TimerTask;

public class DomeAngelViewGesture extends AbsGesture{

    /**
     * Set by each pinch step: true if that step spread the fingers, false otherwise, so only the
     * last step before release counts. Cleared before a transition starts.
     */
    private volatile boolean mNeedChangeScene = false;
    /**
     * When true, a release that starts no transition calls autoMove with 6000 for this scene. It
     * is false and nothing in this class sets it.
     */
    private boolean autoChangeToDome2 = false;

    public DomeAngelViewGesture(Director director, Context context, int width, int height) {
        super(director, context, width, height);
    }

    @Override
    protected AbsScene getScene() {
        return mDirector.getScene("SCENE1");
    }

    @Override
    protected void checkSceneChange(){
        if(mNeedChangeScene && !mChangingMode){
            // Auto movement of SCENE1 is cancelled before the transition, and the flag is cleared
            // at once so a later release cannot start a second transition.
            mDirector.autoMoveCancelNow(getScene().tag());
            mNeedChangeScene = false;
            ValueAnimator bridge = mDirector.changeScene("SCENE1", "SCENE2");
            bridge.addListener(new SimpleAnimatorListener(){
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mChangingMode = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mChangingMode = false;
                    // The current scene is switched to SCENE2 only if it is still SCENE1.
                    if(mDirector.getCurScene()!=null && mDirector.getCurScene().tag().equalsIgnoreCase("SCENE1")){
                        mDirector.setCurScene("SCENE2");
                    }

                    AbsScene scene2 = mDirector.getScene("SCENE2");
                    AbsScene scene1 = mDirector.getScene("SCENE1");
                    if(scene2==null || scene1==null)
                        return;
                    // SCENE1 is reset but keeps its rotateY, and SCENE2 gets the same rotateY, so
                    // the view keeps its heading after the switch.
                    float tempRotateY = scene1.getModel().rotateY;
                    scene1.reset();
                    scene1.getModel().rotateY = tempRotateY ;
                    scene2.getModel().rotateY = tempRotateY ;
                    if(mDirector.getCurScene()!=null)
                        mDirector.autoMove(6000, mDirector.getCurScene().tag());
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }
            });
            bridge.start();
        }else{
            if(autoChangeToDome2)
                mDirector.autoMove(6000, getScene().tag());
        }
    }

    @Override
    public boolean onTouch(MotionEvent event){
        return super.onTouch(event);
    }

    @Override
    protected void fling(MotionEvent event) {
        final float x = MotionEventCompat.getX(event, pointerIndex1);
        final float y = MotionEventCompat.getY(event, pointerIndex1);
        final float downX = flingDownX;
        final float downY = flingDownY;
        mTracker.computeCurrentVelocity(1000);// 1000 === 1s
        boolean horizontal = false;
        // Velocity per second divided by 3. The fling counts as horizontal when the x speed
        // strictly exceeds the y speed, and format then clamps both components.
        int vX = (int) mTracker.getXVelocity()/3;
        int vY = (int) (mTracker.getYVelocity()/3);
        if(Math.abs(vX)>Math.abs(vY)) { //flick horizontal
            horizontal = true;
        }
        int finalX = format(vX);
        int finalY = format(vY);

        mScroller.fling(0,0, finalX, finalY, -9999, 9999, -9999, 9999);
        //cal the start Angle
        final float startAngleX = getScene().getModel().rotateY;

        final Timer timer = new Timer();
        final int direction;//UP or DOWN
        if(horizontal) {
            // The sign is chosen from where the finger was released, so a swipe around the centre
            // turns the same way as slide would: a horizontal fling below mid-height gives +1 and
            // one above gives -1. A vertical fling on the right half gives -1 and one on the left
            // gives +1.
            direction = y> mScreen.y/2?1:-1;
        }else{
            direction = x> mScreen.x/2?-1:1;
        }
        final boolean vecHorizontal = horizontal;
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (mScroller.computeScrollOffset()) {
                    float newAngle = 0;
                    if(vecHorizontal) {
                        // Only the component on the dominant axis drives the angle. It is added to
                        // the start angle as degrees every 2 ms on the timer thread.
                        newAngle = startAngleX + direction*mScroller.getCurrX();//CW
                    }else{
                        if(x> mScreen.x/2) {
                            newAngle = startAngleX + direction*mScroller.getCurrY();
                        }else {
                            newAngle = startAngleX + direction*mScroller.getCurrY();
                        }
                    }
                    // The scene is looked up again on each tick, and the write is skipped when
                    // getScene returns null.
                    if(getScene()!=null)
                    getScene().getModel().rotateY = newAngle;
                } else {
                    timer.cancel();
                }
            }
        }, 0, 2);
        mTracker.recycle();
        mTracker = null;
    }

    @Override
    protected void slide(MotionEvent event) {
        final int width = (int) mScreen.x;
        final int height = (int) mScreen.y;

        final float centerX = width/2f;
        final float centerY = height/2f;
        final float length = (float) Math.sqrt(width * width + height * height);
        final float x = MotionEventCompat.getX(event, pointerIndex1);
        final float y = MotionEventCompat.getY(event, pointerIndex1);
        final float oriX = slideX;
        final float oriY = slideY;
        // Both points are taken relative to the screen centre, so the turn equals the angle swept
        // around it. Example on 1080x1920 with the centre at (540, 960): moving from (640, 960) to
        // (640, 1060) gives angles 0 and 45, and rotateY drops by 45.
        PointF p1 = new PointF(x - centerX, y - centerY);
        PointF p2 = new PointF(oriX - centerX, oriY - centerY);
        float angle = calculateRotation(p1, p2);
        getScene().getModel().rotateY += -angle ;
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
        // A change in finger spread equal to the screen diagonal changes each scale by 2. Scales
        // are clamped only after the step, not rejected as in CylinderGesture.
        float percent = distance * 1.0f / length * 2f;

        ModelAction model = getScene().getModel();
        model.scaleX += percent;
        model.scaleY += percent;
        model.scaleZ += percent;

        if(percent>0){
            mNeedChangeScene = true;
        }else{
            mNeedChangeScene = false;
        }
        // In portrait the lower bound shrinks by width/height: 1080x1920 gives 0.52 * 0.5625 =
        // 0.2925, while landscape keeps 0.52. The upper bound is 2 in both.
        float mscale = mScreen.x< mScreen.y? mScreen.x/ mScreen.y:1f;
        model.scaleX  = Math.max(0.52f*mscale, model.scaleX);
        model.scaleY  = Math.max(0.52f*mscale, model.scaleY);
        model.scaleZ = Math.max(0.52f*mscale, model.scaleZ);
        model.scaleX = Math.min(2,model.scaleX);
        model.scaleY = Math.min(2,model.scaleY);
        model.scaleZ = Math.min(2,model.scaleZ);
        pinchX1 = x1;
        pinchY1 = y1;
        pinchX2 = x2;
        pinchY2 = y2;
    }
}
