/*
 * Handles touch on the dome scene "DomeSceneHorizontal2". Slides move lookAtX and lookAtY at one
 * fifth the rate of the other scene, flings carry lookAtX on with a Scroller, and pinches zoom the
 * director's viewport around the screen center. A pinch that brings the zoom down to the current
 * scene's viewport scale or lower flags a switch back to "DomeSceneHorizontal1". checkSceneChange
 * runs that switch through the director's animator and carries rotateY across. Without a flagged
 * switch and with viewFocus off, it eases lookAtY back to 0 instead.
 */
package com.galvotra.fisheye.operation;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.util.SimpleAnimatorListener;

import java.util.Timer;
import java.util.TimerTask;

public class DomeHozizontalPartViewGesture extends AbsGesture {
    /**
     * Written by pinch on every call, and cleared by checkSceneChange when it starts the switch.
     */
    private boolean mNeedChangeScene;


    private float maxSlideX;
    private float minSlideX;
    private static final float MAX_SLIDE_X = 1.6f;
    private static final float MIN_SLIDE_X = -1.6f;

    private float maxSlideY;
    private float minSlideY;
    private static final float MAX_SLIDE_Y = 0.6f;
    private static final float MIN_SLIDE_Y = -0.6f;

    private float lookDeep;

    private ValueAnimator mAdjustYAnimator;
    private ValueAnimator mAdjustXAnimator;
    private boolean mAnimating;
    /**
     * The overshoot makes lookAtY pass 0 briefly during recentering before settling on it.
     */
    TimeInterpolator interpolator = new OvershootInterpolator(2f);
    private int viewMode = 0;

    /**
     * An aspect ratio below 1.1 gives limits of ±3.36 (0.21 × 16), otherwise ±1.6. slide and fling
     * clamp against the director's limits, not these fields.
     */
    public void setSlideXThreshold() {
        float camara_width_high_ratio = mScreen.x / (mScreen.y * 1.0f);
        if (camara_width_high_ratio < 1.1) {
            minSlideX = -0.21f * 16;
            maxSlideX = 0.21f * 16;
        } else {
            minSlideX = -0.1f * 16;
            maxSlideX = 0.1f * 16;
        }
    }

    public void setSlideYThreshold() {
        minSlideY = MIN_SLIDE_Y;
        maxSlideY = MAX_SLIDE_Y;
    }

    /**
     * Any message posted to this main-looper handler runs adjustBounds on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            adjustBounds();
            super.handleMessage(msg);
        }
    };

    public DomeHozizontalPartViewGesture(Director director, Context context, int width, int height) {
        super(director, context, width, height);
    }

    @Override
    protected void checkSceneChange() {
        // When a switch is flagged while one is already animating, control falls to the else
        // branch, so the view may be recentered instead.
        if (mNeedChangeScene && !mChangingMode) {
            mNeedChangeScene = false;
            mDirector.autoMoveCancelNow("DomeSceneHorizontal2");
            ValueAnimator valueAnimator = mDirector.changeScene("DomeSceneHorizontal2",
                    "DomeSceneHorizontal1");
            valueAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mChangingMode = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mChangingMode = false;
                    // The current scene becomes "DomeSceneHorizontal1" only if it is still
                    // "DomeSceneHorizontal2", so a scene set elsewhere in the meantime is kept.
                    if (mDirector.getCurScene() != null &&
                            mDirector.getCurScene().tag().equalsIgnoreCase("DomeSceneHorizontal2"))
                        mDirector.setCurScene("DomeSceneHorizontal1");

                    AbsScene scene1 = mDirector.getScene("DomeSceneHorizontal1");
                    AbsScene scene2 = mDirector.getScene("DomeSceneHorizontal2");
                    if (scene1 != null && scene2 != null) {
                        // The bearing is read before reset() and written to both scenes, so the
                        // heading survives the switch whatever reset() does to rotateY.
                        float bearing = scene2.getModel().rotateY;
                        scene2.reset();

                        scene2.getModel().rotateY = bearing;
                        scene1.getModel().rotateY = bearing;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }
            });
            valueAnimator.start();
        } else {
            // Recentering is skipped while viewFocus is on.
            if (!viewFocus)
                adjustBounds();
        }
    }


    private void autoTravelSelf() {
        // Automatic movement resumes only when this scene is current, with 500 as the director's
        // first argument.
        if (mDirector.getCurScene().tag().equals("DomeSceneHorizontal2")) {
            mDirector.autoMove(500, "DomeSceneHorizontal2");
        }
    }


    @Override
    public boolean onTouch(MotionEvent event) {
        // A touch stops a running recentering. cancel() also delivers onAnimationEnd, which clears
        // mAnimating.
        if (mAnimating || mAdjustYAnimator != null && mAdjustYAnimator.isRunning()) {
            mAdjustYAnimator.cancel();
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN toggles viewFocus: turning it on stops this scene's automatic
                // movement. A release with viewFocus off restarts it through autoTravelSelf.
                if (!viewFocus) {
                    mDirector.autoMoveCancelNow("DomeSceneHorizontal2");
                    viewFocus = true;
                } else {
                    viewFocus = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!viewFocus) {
                    autoTravelSelf();
                }
                break;
            default:
                break;
        }
        return super.onTouch(event);
    }

    private void adjustBounds() {
        if (mAnimating) {
            return;
        }

        final AbsScene curScene;
        curScene = mDirector.getCurScene();
        // Only lookAtY is recentered here; lookAtX keeps its value.
        float startLookAtY = curScene.getView().lookAtY;

        // The first start value is used only at creation; setFloatValues below replaces the range
        // on every call.
        if (mAdjustYAnimator == null) {
            mAdjustYAnimator = ValueAnimator.ofFloat(startLookAtY, 0);
            mAdjustYAnimator.setDuration(500).setInterpolator(interpolator);
        }
        mAdjustYAnimator.removeAllUpdateListeners();
        mAdjustYAnimator.removeAllListeners();
        mAdjustYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is the look-at value itself. From 0.4 it passes 0 into a
                // small negative value through the overshoot and ends at 0 after 500 ms.
                float v = (float) animation.getAnimatedValue();
                curScene.getView().lookAtY = v;
            }
        });
        // Listeners are removed and re-added on each call, so only the latest run's callbacks set
        // mAnimating and update curScene.
        mAdjustYAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAdjustYAnimator.setFloatValues(startLookAtY, 0f);
        mAdjustYAnimator.start();
    }

    @Override
    protected void fling(MotionEvent event) {
        float endX = event.getX(pointerIndex1);
        float endY = event.getY(pointerIndex1);

        float xDelta = this.flingDownX - endX;
        float yDelta = this.flingDownY - endY;

        // Velocity is in px per second and is halved, then passed through format before it drives
        // the scroller.
        mTracker.computeCurrentVelocity(1000);
        int initialXVelocity = (int) mTracker.getXVelocity() / 2;
        int initialYVelocity = (int) (mTracker.getYVelocity() / 2);

        initialXVelocity = format(initialXVelocity);
        initialYVelocity = format(initialYVelocity);

        // The scroller starts at 0,0 with ±9999 bounds, so its position is the fling offset
        // applied to the lookAtX captured just below.
        mScroller.fling(0, 0, initialXVelocity, initialYVelocity, -9999, 9999, -9999, 9999);
        final float startDegreeX = getScene().getView().lookAtX;

        final Timer timer = new Timer();
        // Runs on the Timer's own thread every 20 ms. For example, a scroller x of 150 gives 1.5,
        // so lookAtX becomes start - 1.5, clamped to the director's X limits. The timer cancels
        // itself once the scroller finishes.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (mScroller.computeScrollOffset()) {
                    float scrollX = mScroller.getCurrX() / 100.0f;
                    float dx = startDegreeX + -scrollX;
                    float targetX = dx;
                    float maxSlideX = mDirector.getMaxSlideX();
                    float minSlideX = mDirector.getMinSlideX();
                    float realGoX = Math.max(minSlideX, targetX);
                    realGoX = Math.min(maxSlideX, realGoX);
                    if (getScene() != null) getScene().getView().lookAtX = realGoX;
                } else {
                    timer.cancel();
                }
            }
        }, 0, 20);

        // The tracker is recycled once its velocity has been read; the timer uses only mScroller,
        // and mTracker is null afterwards.
        mTracker.recycle();
        mTracker = null;
    }


    @Override
    protected void slide(MotionEvent event) {
        float x = event.getX(pointerIndex1);
        float y = event.getY(pointerIndex1);
        float deltaX = x - slideX;
        float deltaY = y - slideY;

        // Moves under 0.001 px in both directions only update the reference point.
        if (Math.abs(deltaX) < 0.001f && Math.abs(deltaY) < 0.001f) {
            slideX = x;
            slideY = y;
            return;
        }
        float viewWidth = mScreen.x;
        float viewHeight = mScreen.y;
        // squared drag distance with the drag's sign, relative to the screen size
        float moveVal = Math.abs(deltaX) < 0.001f ? 0f
                : (float) (Math.pow(deltaX, 2) * deltaX / Math.abs(deltaX)) / viewWidth;
        // Horizontal movement is divided by 5: deltaX 10 px on a 1000 px wide view moves lookAtX
        // by 0.1 / 5 = 0.02, clamped to the director's full X limits.
        float totalVal = getScene().getView().lookAtX - moveVal / (5);
        float realVal = Math.max(mDirector.getMinSlideX(), totalVal);
        realVal = Math.min(mDirector.getMaxSlideX(), realVal);
        getScene().getView().lookAtX = realVal;
        // With no vertical move the Y step is skipped, which also keeps deltaY/|deltaY| from
        // dividing by zero.
        if (Math.abs(deltaY) < 0.001f) {
            slideX = x;
            slideY = y;
            return;
        }
        float mdeltaY = (float) (Math.pow(deltaY, 2) * deltaY / Math.abs(deltaY)) / viewHeight;
        float mmdeltaY = -mdeltaY;
        // Uses the same squared, signed scaling for Y, negated and divided by 5. For example,
        // deltaY -20 px on a 2000 px tall view raises lookAtY by 0.2 / 5 = 0.04.
        float yTotalVal = getScene().getView().lookAtY + mmdeltaY / (5);
        float yRealVal = Math.max(mDirector.getMinSlideY(), yTotalVal);
        yRealVal = Math.min(mDirector.getMaxSlideY(), yRealVal);
        getScene().getView().lookAtY = yRealVal;
        slideX = x;
        slideY = y;
    }

    @Override
    protected void pinch(MotionEvent event) {
        float x2 = event.getX(pointerIndex1);
        float y2 = event.getY(pointerIndex1);
        float x1 = event.getX(pointerIndex2);
        float y1 = event.getY(pointerIndex2);

        // preDis is the previous gap between the two pointers and curDis the current one; only the
        // change in their lengths counts.
        PointF preDis = new PointF(pinchX2 - pinchX1, pinchY2 - pinchY1);
        PointF curDis = new PointF(x1 - x2, y1 - y2);
        float dDis = curDis.length() - preDis.length();
        int viewWidth = (int) mScreen.x;
        int viewHeight = (int) mScreen.y;
        float screenLineDiagLenNoAlpha = (float) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
        // The change is scaled to twice its share of the screen diagonal, so a spread equal to
        // half the diagonal adds 1.0 to the zoom.
        float transDDis = (dDis) / screenLineDiagLenNoAlpha * 2f;
        // The change is added to the current zoom, which is the viewport width divided by the
        // screen width; the total is then capped at 4.
        float totalDDis = transDDis + mDirector.getViewPort().viewPortWidth / mScreen.x;

        float totalScale = Math.min(4.0f, totalDDis);
        // At or below the current scene's viewport scale, the pinch flags the switch back and pins
        // the viewport to exactly that scale, so zooming out stops there.
        if (totalScale <= mDirector.getCurScene().getViewPortScale()) {
            mNeedChangeScene = true;

            int lastWidth = (int) (mScreen.x * mDirector.getCurScene().getViewPortScale());
            int lastHeight = (int) (mScreen.y * mDirector.getCurScene().getViewPortScale());
            // Negative offsets center the enlarged viewport, with half the extra width and height
            // lying off each side of the screen.
            int viewPortX = (int) ((lastWidth - mScreen.x) / 2.0f * (-1));
            int viewPortY = (int) ((lastHeight - mScreen.y) / 2.0f * (-1));
            mDirector.getViewPort().viewPortX = viewPortX;
            mDirector.getViewPort().viewPortY = viewPortY;
            mDirector.getViewPort().viewPortWidth = lastWidth;
            mDirector.getViewPort().viewPortHeight = lastHeight;
        } else {
            mNeedChangeScene = false;
            // Example: on a 1000x2000 screen with viewport width 1500, a pinch giving transDDis
            // -0.1 yields a scale of about 1.4. If the scene's scale is 1.2, the viewport becomes
            // 1400x2800 at (-200, -400).
            int width = (int) (mScreen.x * totalScale);
            int height = (int) (mScreen.y * totalScale);
            int viewPortX = (int) ((width - mScreen.x) / 2.0f * (-1));
            int viewPortY = (int) ((height - mScreen.y) / 2.0f * (-1));
            mDirector.getViewPort().viewPortX = viewPortX;
            mDirector.getViewPort().viewPortY = viewPortY;
            mDirector.getViewPort().viewPortWidth = width;
            mDirector.getViewPort().viewPortHeight = height;
        }
        // The pinch points are stored from the current event, so the next call measures only the
        // newer change.
        pinchX1 = x2;
        pinchY1 = y2;
        pinchX2 = x1;
        pinchY2 = y1;
    }


    @Override
    protected AbsScene getScene() {
        // Always returns the "DomeSceneHorizontal2" scene, even after a switch has made another
        // scene current.
        return mDirector.getScene("DomeSceneHorizontal2");
    }

    @Override
    public int getMode() {
        return viewMode;
    }
}
