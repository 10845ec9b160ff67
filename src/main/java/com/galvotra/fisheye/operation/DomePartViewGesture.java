/*
 * Turns touches on the scene tagged SCENE2 into camera motion. A mostly horizontal drag turns
 * rotateY, and a vertical drag tilts rotateX. A fling keeps turning rotateY from a Scroller on a
 * timer and then snaps rotateX to -45 or -132, and a pinch scales the director's viewport about
 * the screen centre. Zooming out below screen size raises mNeedChangeScene, which checkSceneChange
 * consumes by animating to SCENE1 and carrying rotateY across. Touch-down stops auto-move, which
 * restarts once viewFocus is false.
 */
package com.galvotra.fisheye.operation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.util.SimpleAnimatorListener;

import java.util.Timer;
import java.util.TimerTask;

public class DomePartViewGesture extends AbsGesture {

    private float lookDeep =0;

    /**
     * Raised by pinch on a zoom-out below screen size; checkSceneChange clears it as it starts the
     * transition.
     */
    private volatile boolean mNeedChangeScene = false;
    /**
     * True only while the tilt snap from checkAndAdjust runs; canTouch blocks input meanwhile.
     */
    private volatile boolean mAnimating = false;
    /**
     * Set once a pinch in the current touch sequence zooms, which blocks a scene change later in
     * that same sequence; touch down, up and cancel reset it.
     */
    private boolean checkHasZoomedUp = false;



    public DomePartViewGesture(Director director, Context ctx, int pointerIndex1, int pointerIndex2, boolean isReverse, boolean isRightToLeft) {
        super(director, ctx, pointerIndex1, pointerIndex2, isReverse, isRightToLeft);
    }



    @Override
    protected AbsScene getScene() {
        return mDirector.getScene("SCENE2");
    }

    @Override
    protected void checkSceneChange() {
        if(mNeedChangeScene && !mChangingMode){
            // Auto-move is stopped so it does not turn SCENE2 during the transition, and the flag
            // is cleared so the request is handled once.
            mDirector.autoMoveCancelNow("SCENE2");
            mNeedChangeScene = false;
            ValueAnimator va = mDirector.changeScene("SCENE2","SCENE1");
            va.addListener(new SimpleAnimatorListener(){
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mChangingMode =true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mChangingMode =false;
                    if(mDirector != null && mDirector.getCurScene() != null && mDirector.getCurScene().tag().equalsIgnoreCase("SCENE2")) {
                        mDirector.setCurScene("SCENE1");
                    }
                    AbsScene nextScene = mDirector.getScene("SCENE1");
                    AbsScene curScene = mDirector.getScene("SCENE2");
                    if(nextScene!=null&& curScene!=null){
                        // rotateY is kept across reset and copied into SCENE1, so the heading the
                        // user reached carries over.
                        float posY = curScene.getModel().rotateY;
                        curScene.reset();
                        curScene.getModel().rotateY = posY;
                        nextScene.getModel().rotateY = posY;
                        autoTravelSelf(6000);
                    }
                }
            });
            va.start();
        }else{
            if(!viewFocus) { //没有手势
                autoTravelSelf(500);
            }
        }
    }


    private void autoTravelSelf(long duration){
        if(mDirector.getCurScene() != null && mDirector.getCurScene().tag().equals("SCENE2")) {
            mDirector.autoMove(duration, "SCENE2");
        }
    }




    @Override
    protected void fling(MotionEvent me) {
        float distanceX =MotionEventCompat.getX(me,pointerIndex1)- flingDownX;
        float distanceY =MotionEventCompat.getY(me,pointerIndex1)- flingDownY;

        mTracker.computeCurrentVelocity(1000);

        int velocityX = (int) mTracker.getXVelocity()/3;
        int velocityY = (int) (mTracker.getYVelocity()/3);

        velocityX=format(velocityX);
        velocityY =format(velocityY);
        mScroller.fling(0, 0, velocityX, velocityY, -9999, 9999, -9999, 9999);

        final float startY =getScene().getModel().rotateY;

        // +1 while the tilt is above -88.5 degrees, -1 at or below it, the same split slide uses
        // between straight and arc turning, so the fling's heading direction flips with that mode.
        int finalFingerType = getScene().getModel().rotateX>-88.5f ? 1 : -1;
        Timer timer = new Timer();
        // Every 2 ms the timer sets rotateY to startY plus the signed scroller offset, which
        // starts from 0; when the scroller finishes, the timer restarts auto-move if no finger is
        // down and cancels itself.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (mScroller.computeScrollOffset()) {
                    float lastY = startY + finalFingerType * mScroller.getCurrX();
                    if(getScene() !=null) {
                        getScene().getModel().rotateY = lastY;
                    }
                } else {
                    if(!viewFocus) {
                        autoTravelSelf(500);
                    }
                    timer.cancel();
                }
            }
        }, 0, 2);

        // The tracker is recycled and nulled, so it must be obtained again before another fling.
        mTracker.recycle();
        mTracker = null;

        checkAndAdjust(getScene().getModel().rotateX,-45 ,-132 , velocityY);
    }


    @Override
    protected boolean canTouch() {
        return !mAnimating;
    }



    @Override
    protected void slide(MotionEvent e) {
        int width =(int)mScreen.x;
        int height =(int)mScreen.y;
        float centerX =width/2f;
        float centerY =height;
        float len = (float) Math.sqrt(width*width+height*height);
        Director director =mDirector;

        float curX = MotionEventCompat.getX(e, pointerIndex1);
        float curY = MotionEventCompat.getY(e, pointerIndex1);

        float quayAngle =0;

        // Whichever axis moved more since the last event wins, so one event turns or tilts but
        // never both.
        if(Math.abs(curX-slideX)>Math.abs(curY-slideY)) { //左右旋转
            boolean fingerType = getScene().getModel().rotateX <=-88.5f;
            if(fingerType) {//弧度旋转
                // At or below -88.5 the turn is the angle calculateRotation gives between the
                // previous and current touch vectors from the bottom-centre pivot, like turning a
                // dial.
                quayAngle = calculateRotation(new PointF(curX - centerX, curY - centerY), new PointF(slideX - centerX, slideY - centerY));
                getScene().getModel().rotateY += -quayAngle;
            }else{//横向滑动
                quayAngle =calculateRotation(new PointF(curX-centerX, curY), new PointF(slideX-centerX, slideY));
                getScene().getModel().rotateY += -quayAngle;
            }
        }else{  //上下旋转
            // The drag as a fraction of the diagonal is read as radians and scaled by -4: 100 px
            // down on a 2000 px diagonal is 0.05 rad, about 2.86 degrees, so rotateX drops about
            // 11.5.
            quayAngle =(float)Math.toDegrees((curY-slideY)/len);
            quayAngle = -quayAngle*4f;
            rotateYcoord(getScene().getModel().rotateX+quayAngle);
        }

        slideX = curX;
        slideY = curY;
    }



    private void rotateYcoord(float y){
        if(getScene() !=null){
            getScene().getModel().rotateX = y;
        }
    }



    /**
     * 小于一定速度直接判断是否超出距离中值
     * 大于一定速度直接一定方向滚
     */
    private void checkAndAdjust(float v, final float min, float max, int velocityY) {
        // For the fling's bounds -45 and -132 the midpoint is -88.5, the same threshold slide and
        // fling use.
        float mid =(min+max)*.5f;

        float h;
        // Above 600 the direction picks the end (zero or upward to min, downward to max); slower,
        // the tilt snaps to the end on its side of the midpoint, e.g. -60 goes to -45.
        if(Math.abs(velocityY)>600) { //惯性过大
            h = velocityY<=0 ? min : max;
        }else{
            h =v >mid?min:max;
        }

        ValueAnimator va =ValueAnimator.ofFloat(v,h);
        // Duration is the share of the full range left to travel times 2000 ms, clamped to
        // 100..1300: -60 to -45 gives 2000 × 15 / 87 ≈ 344 ms.
        long duration =(long) (2000*Math.abs(v-h)/Math.abs(max-min));
        if(duration <100){
            duration =100;
        }else if(duration >1300){
            duration =1300;
        }

        va.setDuration(duration).setInterpolator(new OvershootInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (Float)animation.getAnimatedValue();
                rotateYcoord(v);
            }
        });
        va.addListener(new SimpleAnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimating = false;
            }
        });
        va.start();
    }



    @Override
    public boolean onTouch(MotionEvent me) {
        int action =me.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                this.checkHasZoomedUp = false;
                // Touch-down toggles viewFocus: if it was false, SCENE2's auto-move stops at once
                // and focus is set; if it was true, focus is cleared.
                if(!viewFocus){
                    Director director = mDirector;
                    director.autoMoveCancelNow("SCENE2");
                    viewFocus =true;
                }else{
                    viewFocus =false;
                }
                break;
            case MotionEvent.ACTION_UP:
                this.checkHasZoomedUp = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                this.checkHasZoomedUp = false;
                break;
        }

        return super.onTouch(me);
    }





    @Override
    protected void pinch(MotionEvent me) {
        int firstPointerIndex =pointerIndex1;
        int otherPointerIndex =pointerIndex2;

        float x1 = MotionEventCompat.getX(me,firstPointerIndex);
        float y1 = MotionEventCompat.getY(me,firstPointerIndex);
        float x2 = MotionEventCompat.getX(me,otherPointerIndex);
        float y2 = MotionEventCompat.getY(me,otherPointerIndex);

        //计算两点之间距离的变化
        PointF p1 = new PointF(this.pinchX2 - this.pinchX1, this.pinchY2 - this.pinchY1);
        // dis1 is the finger spacing saved by the previous call and dis2 the current one, so dt is
        // the growth since the last event.
        float dis1 = p1.length();
        PointF p2 = new PointF(x2 - x1, y2 - y1);
        float dis2 = p2.length();
        float dt = dis2 - dis1;
        int width =(int)mScreen.x;
        int height =(int)mScreen.y;
        // The change over the screen diagonal, doubled, is added to the current zoom factor
        // (viewport width over screen width) and capped at 4.
        float str =dt /(float)Math.sqrt(width*width+height*height);
        str*=2f;

        str =Math.min(4,mDirector.getViewPort().viewPortWidth / mScreen.x + str);//图片放大系数


        // Shrinking below factor 1 leaves the viewport alone and only requests a scene change, if
        // canChangeScene allows it and this touch sequence has not zoomed.
        if(str < 1 && dt < 0){
            if(canChangeScene() && !checkHasZoomedUp){ //可以改变境
                mNeedChangeScene = true;
            }
        }else{
            this.checkHasZoomedUp = true;
            mNeedChangeScene =false;
            // On 1080×1920 the diagonal is about 2203, so fingers spreading 220 px add about 0.2;
            // from factor 1.0 that gives stepX near 1296 and viewPortX near -108, keeping the
            // larger viewport centred.
            int stepX =(int)(mScreen.x * str);
            int stepY =(int)(mScreen.y * str);
            int viewPortX = (int)(((stepX - mScreen.x) / 2f) * -1);
            int viewPortY = (int)(((stepY - mScreen.y) / 2f) * -1);
            mDirector.getViewPort().viewPortX = viewPortX;
            mDirector.getViewPort().viewPortY = viewPortY;
            mDirector.getViewPort().viewPortWidth = stepX;
            mDirector.getViewPort().viewPortHeight = stepY;
        }

        this.pinchX1 = x1;
        this.pinchY1 = y1;
        this.pinchX2 = x2;
        this.pinchY2 = y2;
    }
}
