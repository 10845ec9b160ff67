/*
 * Handles touch on the dome scene tagged "DomeSceneHorizontal1". One-finger slides move the view's
 * lookAtX and lookAtY, and a pinch whose finger spread grows flags a switch to
 * "DomeSceneHorizontal2". checkSceneChange then either runs that switch through the director's
 * scene-change animator, or, when no switch is flagged, eases both look-at values back to 0 with
 * adjustBounds. mNeedChangeScene carries the pinch result to checkSceneChange, mChangingMode
 * blocks pinches and new switches while a switch animates, and mAnimating blocks a second
 * recentering while one runs.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.util.SimpleAnimatorListener;

public class DomeHozizontalAngelViewGesture extends AbsGesture {
    private static final String TAG = "DomeSceneHorizontal1";
    /**
     * Set by pinch when the fingers spread apart, and cleared by checkSceneChange before it starts
     * the switch, so one flag starts one switch.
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
     * Tension 2 makes the recentering run past its end value and come back, so the view swings
     * slightly beyond 0 before it settles.
     */
    TimeInterpolator interpolator = new OvershootInterpolator(2f);
    private int viewMode = 0;

    /**
     * Picks limits from the screen aspect ratio: below 1.1 (1080x1080 gives 1.0) they are ±3.36
     * (0.21 × 16), otherwise ±1.6. slide clamps against the director's limits, not these fields.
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

    public DomeHozizontalAngelViewGesture(Director director, Context context, int width, int height) {
        super(director, context, width, height);
    }

    @Override
    protected void checkSceneChange() {
        // While a switch animates, neither a new switch nor a recentering is started.
        if (mChangingMode) {
            return;
        }
        if (!mNeedChangeScene) {
            adjustBounds();
        } else {
            mNeedChangeScene = false;
            mDirector.autoMoveCancelNow(getScene().tag());
            Log.d("pinch", "changeSceneToScene2");
            // Listeners are attached before start() so that onAnimationStart runs and sets
            // mChangingMode.
            ValueAnimator valueAnimator = mDirector.changeScene("DomeSceneHorizontal1",
                    "DomeSceneHorizontal2");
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
                    // The current scene moves to "DomeSceneHorizontal2" only if it is still
                    // "DomeSceneHorizontal1" (case ignored), so a scene chosen elsewhere in the
                    // meantime is kept.
                    if (mDirector.getCurScene() != null &&
                            mDirector.getCurScene().tag().equalsIgnoreCase("DomeSceneHorizontal1"))
                        mDirector.setCurScene("DomeSceneHorizontal2");

                    AbsScene scene2 = mDirector.getScene("DomeSceneHorizontal2");
                    AbsScene scene1 = mDirector.getScene("DomeSceneHorizontal1");
                    if (scene2 != null && scene1 != null) {
                        // The bearing is read before reset() and then written to both scenes, so
                        // whatever reset() does to rotateY, both scenes end up with scene1's
                        // previous heading.
                        float bearing = scene1.getModel().rotateY;
                        scene1.reset();

                        scene1.getModel().rotateY = bearing;
                        scene2.getModel().rotateY = bearing;

                        if (null != mDirector.getCurScene()) {
                            // Automatic movement restarts on whichever scene is now current, with
                            // 6000 as the director's first argument.
                            mDirector.autoMove(6000, mDirector.getCurScene().tag());
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }
            });
            valueAnimator.start();
        }
    }


    @Override
    public boolean onTouch(MotionEvent event) {
        // A touch stops a running recentering. cancel() also delivers onAnimationEnd, which clears
        // mAnimating so that a later adjustBounds can run.
        if (mAnimating || mAdjustYAnimator != null && mAdjustYAnimator.isRunning()) {
            mAdjustYAnimator.cancel();
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN toggles viewFocus: one press turns it on and stops the scene's
                // automatic movement, and the next press turns it off.
                if (!viewFocus) {
                    mDirector.autoMoveCancelNow("DomeSceneHorizontal1");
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

    private void autoTravelSelf() {
    }


    private void adjustBounds() {
        // Returns while a recentering runs, so calls during it do not restart it from a
        // mid-animation value.
        if (mAnimating) {
            return;
        }

        final AbsScene curScene;
        curScene = mDirector.getCurScene();
        float startLookAtY = curScene.getView().lookAtY;
        float startLookAtX = curScene.getView().lookAtX;

        // One animator is created lazily and reused. Its listeners are removed before new ones are
        // added, so callbacks from earlier calls don't pile up, and each run captures the current
        // scene and its start values.
        if (mAdjustYAnimator == null) {
            mAdjustYAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAdjustYAnimator.setDuration(600).setInterpolator(interpolator);
        }
        mAdjustYAnimator.removeAllUpdateListeners();
        mAdjustYAnimator.removeAllListeners();
        mAdjustYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // v runs from 0 to 1, briefly beyond 1 through the overshoot, so each value goes
                // from its start to 0. For example, lookAtX 0.3 at v 1.1 gives 0.3 - 0.33 = -0.03,
                // then settles at 0.
                float v = (float) animation.getAnimatedValue();
                curScene.getView().lookAtY = startLookAtY - (startLookAtY - 0.0f) * v;
                curScene.getView().lookAtX = startLookAtX - v * (startLookAtX - 0.0f);
            }
        });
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
        // The range stays 0 to 1 on every call, because the start values live in the update
        // listener rather than in the animator.
        mAdjustYAnimator.setFloatValues(0f, 1f);
        mAdjustYAnimator.start();
    }

    @Override
    protected void fling(MotionEvent event) {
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
        // Dragging right lowers lookAtX: deltaX 10 px on a 1000 px wide view gives 100/1000 = 0.1.
        // The result is clamped to one fifth of the director's X limits.
        float totalVal = getScene().getView().lookAtX - moveVal;
        float realVal = Math.max(mDirector.getMinSlideX() / 5.0f, totalVal);
        realVal = Math.min(mDirector.getMaxSlideX() / 5.0f, realVal);
        getScene().getView().lookAtX = realVal;
        // With no vertical move the Y step is skipped, which also keeps deltaY/|deltaY| from
        // dividing by zero.
        if (Math.abs(deltaY) < 0.001f) {
            slideX = x;
            slideY = y;
            return;
        }
        // Uses the same squared, signed scaling against the height, then negated. For example,
        // deltaY -20 px on a 2000 px tall view gives -0.2, so dragging up raises lookAtY by 0.2,
        // clamped to the director's full Y limits.
        float mdeltaY = (float) (Math.pow(deltaY, 2) * deltaY / Math.abs(deltaY)) / viewHeight;
        float mmdeltaY = -mdeltaY;
        float yTotalVal = getScene().getView().lookAtY + mmdeltaY;
        float yRealVal = Math.max(mDirector.getMinSlideY(), yTotalVal);
        yRealVal = Math.min(mDirector.getMaxSlideY(), yRealVal);
        getScene().getView().lookAtY = yRealVal;
        slideX = x;
        slideY = y;
    }

    @Override
    protected void pinch(MotionEvent event) {
        if (mChangingMode) return;
        float x2 = event.getX(pointerIndex1);
        float y2 = event.getY(pointerIndex1);
        float x1 = event.getX(pointerIndex2);
        float y1 = event.getY(pointerIndex2);
        // preDis is the previous gap between the two pointers and curDis the current one; only the
        // change in their lengths is used.
        PointF preDis = new PointF(pinchX2 - pinchX1, pinchY2 - pinchY1);
        PointF curDis = new PointF(x1 - x2, y1 - y2);
        float dDis = curDis.length() - preDis.length();
        int viewWidth = (int) mScreen.x;
        int viewHeight = (int) mScreen.y;
        float screenLineDiagLenNoAlpha = (float) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
        // The change is scaled to twice its share of the screen diagonal. On 1080x1920 (diagonal
        // about 2203 px), a 110 px spread gives about 0.1.
        float transDDis = (dDis) / screenLineDiagLenNoAlpha * 2f;
        float totalDDis = transDDis + mDirector.getViewPort().viewPortWidth / mScreen.x;

        float totalScale = Math.min(4.0f, totalDDis);
        // Any growth in finger spread flags the switch; the viewport is not zoomed in this scene.
        if (transDDis > 0) {
            mNeedChangeScene = true;
        }
        pinchX1 = x2;
        pinchY1 = y2;
        pinchX2 = x1;
        pinchY2 = y1;
    }


    @Override
    protected AbsScene getScene() {
        return mDirector.getScene(TAG);
    }

    @Override
    public int getMode() {
        return viewMode;
    }
}
