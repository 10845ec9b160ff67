/*
 * Horizontal dome scene whose auto travel is a timer-driven sweep. autoTravel posts AUTO_TRAVEL or
 * CANCEL_AUTO_TRAVEL to a main-looper handler, which starts or stops a java.util.Timer; every 10
 * ms it moves the view's lookAtX 0.003 toward one of the director's slide limits and turns back at
 * each limit. destory also stops that timer. getViewPortScale gives 1.8 on screens far from square
 * and 1.1 on near-square ones, while defaultScene scales the model uniformly by the aspect ratio,
 * or by 2 in portrait, then sets gesture and scene slide limits.
 */
package com.galvotra.fisheye.scene;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvotra.fisheye.action.ModelAction;
import com.galvotra.fisheye.action.ProjectionAction;
import com.galvotra.fisheye.action.ViewAction;
import com.galvotra.fisheye.actor.Actor;
import com.galvotra.fisheye.actor.IActor;
import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.operation.AbsGesture;
import com.galvotra.fisheye.operation.DomeHozizontalPartViewGesture;

import java.util.Timer;
import java.util.TimerTask;

public class DomeSceneHorizontalPartView extends AbsScene {
    public static final String TAG = "DomeSceneHorizontal2";
    private float minSlideX = -4.1F;
    private float maxSlideX = 4.1F;
    private static final float MIN_SLIDE_X = -1.6f;
    private static final float MAX_SLIDE_X = 1.6f;
    private static final int TRAVEL_DIRECITON_LEFT = 0;
    private static final int TRAVEL_DIRECITON_RIGHT = 1;
    private Timer mAutoTravelTimer;
    private int mTravelDirection = TRAVEL_DIRECITON_LEFT;
    private boolean mIsAutoTraveling;
    private static final int AUTO_TRAVEL = 8 * 100 + 92;
    private static final int CANCEL_AUTO_TRAVEL = 5 * 100 + 66;
    private Handler mHandler = new MyHandler(Looper.getMainLooper());

    public DomeSceneHorizontalPartView(Director director, ModelAction model, ViewAction view,
                                       ProjectionAction projection, AbsGesture gesture) {
        super(director, model, view, projection, gesture);
        // Sets the base field to 1.8, but this class's getViewPortScale returns its own
        // aspect-based value instead of it.
        this.defaultScale = 1.8f;
    }

    //记录左右滑动的范围，当放大缩小时，这个要调整
    public void setSlideXThreshold(float ratio) {
        // Same rule as in the other horizontal scene: a screen width over height below 1.1 gives
        // ±3.36, anything else ±1.6.
        float hdRatio = mDirector.getScreenWidth() / mDirector.getScreenHeight();
        if (hdRatio < 1.1) {
            minSlideX = -3.36F;
            maxSlideX = 3.36F;
        } else {
            minSlideX = MIN_SLIDE_X;
            maxSlideX = MAX_SLIDE_X;
        }
    }

    @Override
    public IActor actor() {
        Actor actor = new Actor();
        actor.conduct(this.mModel, this.mProjection, this.mView);

        return actor;
    }

    @Override
    public AbsScene clone() {
        // The actions are cloned and the gesture kept; slide limits, travel flag and timer start
        // fresh, and the constructor sets defaultScale to 1.8 again.
        return new DomeSceneHorizontalPartView(mDirector, this.mModel.clone(), this.mView.clone(),
                this.mProjection.clone(), mGesture);
    }

    @Override
    public void autoTravel(boolean travel) {
        if (travel) {
            mIsAutoTraveling = true;
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(AUTO_TRAVEL, 0);
            }
        } else {
            mIsAutoTraveling = false;
            if (mHandler != null) {
                mHandler.removeMessages(AUTO_TRAVEL);
                // The queued start is removed before the cancel is posted, so the handler's last
                // action is stopping the timer.
                mHandler.sendEmptyMessage(CANCEL_AUTO_TRAVEL);
            }
        }
    }

    @Override
    public boolean isAutoTraveling() {
        return mIsAutoTraveling;
    }

    @Override
    public void destory() {
        super.destory();
        // Cancels the timer so its task stops writing to the view once the scene is destroyed.
        stopTravelAnimator();
    }


    /**
     * 穹顶默认场景。
     */
    public static DomeSceneHorizontalPartView defaultScene(Director director, Context context, int screenWidth, int screenHeight) {
        float ratio = (float) screenWidth / screenHeight;
        ProjectionAction defaultProjection = new ProjectionAction(-ratio, ratio, -1, 1, 1, 1000);
        // For 1920x1080 this is 4.1 / 1.778 ≈ 2.31.
        float ratioX = 4.1F / ratio;

        ViewAction defaultView = new ViewAction(
                0, 0, 0,
                0, 0, 4.1F,
                0, -1, 0);

        ModelAction defaultModel = new ModelAction();
        float zoomRatio = ratio;
        if (screenWidth < screenHeight) {
            // 1080x1920 gives a zoom of 2, 1920x1080 gives 1.778, and a square screen gives 1.
            zoomRatio = 2;
        }
        defaultModel.scaleX = zoomRatio;
        defaultModel.scaleY = zoomRatio;
        defaultModel.scaleZ = zoomRatio;
        defaultModel.rotateX = -90;
        // Unlike the other horizontal scene, the model gets no shift on Y.
        defaultModel.translateY = 0f;

        DomeHozizontalPartViewGesture defaultGesture = new DomeHozizontalPartViewGesture(director,
                context, screenWidth, screenHeight);

        defaultGesture.setSlideXThreshold();
        defaultGesture.setSlideYThreshold();
        DomeSceneHorizontalPartView scene = new DomeSceneHorizontalPartView(director, defaultModel,
                defaultView, defaultProjection, defaultGesture);
        scene.setSlideXThreshold(ratioX);

        return scene;
    }

    private void stopTravelAnimator() {
        if (mAutoTravelTimer != null) {
            mAutoTravelTimer.cancel();
        }
    }

    private void startTravelAnimator() {
        if (mAutoTravelTimer != null) {
            mAutoTravelTimer.cancel();
        }
        // A cancelled Timer cannot schedule again, so a new one is made; cancelling the old one
        // first keeps a single sweep running.
        mAutoTravelTimer = new Timer();
        mAutoTravelTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's thread every 10 ms; a step of 0.003 per tick is 0.3 units
                // per second.
                float currenLookAtX = getView().lookAtX;

                // Limits are checked before stepping: at or past a limit the direction flips, then
                // one step is applied, e.g. lookAtX 1.6 with a maximum of 1.6 becomes 1.597.
                if (currenLookAtX <= mDirector.getMinSlideX()) {
                    mTravelDirection = TRAVEL_DIRECITON_RIGHT;
                }
                if (currenLookAtX >= mDirector.getMaxSlideX()) {
                    mTravelDirection = TRAVEL_DIRECITON_LEFT;
                }
                if (mTravelDirection == TRAVEL_DIRECITON_LEFT) {
                    currenLookAtX -= 0.003f;
                } else if (mTravelDirection == TRAVEL_DIRECITON_RIGHT) {
                    currenLookAtX += 0.003f;
                }
                getView().lookAtX = currenLookAtX;
            }
        }, 0, 10);
    }

    /**
     * Multiplying by 1.0f forces float division: 1920x1080 gives 1.78, above 1.2, so 1.8;
     * 1200x1080 gives 1.11 and 0.9, neither above 1.2, so 1.1.
     */
    @Override
    public float getViewPortScale() {
        //如果是屏幕太宽或太高应局部放大
        if ((mDirector.getScreenWidth() / (mDirector.getScreenHeight() * 1.0f) > 1.2) ||
                (mDirector.getScreenHeight() / (mDirector.getScreenWidth() * 1.0f) > 1.2)) {
            return 1.8f;
        } else {
            return 1.1f;
        }
    }

    @Override
    public String tag() {
        return DomeSceneHorizontalPartView.TAG;
    }

    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case AUTO_TRAVEL:
                    // Start and stop both run on the main thread, so they happen one after
                    // another; starting also cancels any previous timer.
                    startTravelAnimator();
                    break;
                case CANCEL_AUTO_TRAVEL:
                    stopTravelAnimator();
                    break;
                default:
                    break;
            }
        }
    }
}
