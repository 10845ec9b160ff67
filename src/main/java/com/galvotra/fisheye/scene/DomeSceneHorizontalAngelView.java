/*
 * Horizontal dome scene with left and right slide limits chosen from the screen shape.
 * autoTravel(true) posts AUTO_TRAVEL to a main-looper handler, which starts the director's
 * horizontal transition animator. autoTravel(false) removes a queued AUTO_TRAVEL and posts
 * CANCEL_AUTO_TRAVEL, which this handler takes no action on. A timer-driven sweep is also defined:
 * it moves the view's lookAtX back and forth between the director's slide limits, keeping its
 * direction in mTravelDirection and its timer in mAutoTravelTimer. defaultScene picks the model
 * scale from the aspect ratio, then sets the gesture's thresholds before the scene's own.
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
import com.galvotra.fisheye.operation.DomeHozizontalAngelViewGesture;

import java.util.Timer;
import java.util.TimerTask;

public class DomeSceneHorizontalAngelView extends AbsScene {
    public static final String TAG = "DomeSceneHorizontal1";
    /**
     * Start at ±4.1 until setSlideXThreshold replaces them; the travel timer reads the director's
     * limits, not these fields.
     */
    private float minSlideX = -4.1F;
    private float maxSlideX = 4.1F;
    private static final float MIN_SLIDE_X = -1.6f;
    private static final float MAX_SLIDE_X = 1.6f;
    private static final int TRAVEL_DIRECITON_LEFT = 0;
    private static final int TRAVEL_DIRECITON_RIGHT = 1;
    private Timer mAutoTravelTimer;
    private int mTravelDirection = TRAVEL_DIRECITON_LEFT;
    private boolean mIsAutoTraveling;
    /**
     * The handler switches on these two codes (892 and 566), so they only need to differ from each
     * other.
     */
    private static final int AUTO_TRAVEL = 8 * 100 + 92;
    private static final int CANCEL_AUTO_TRAVEL = 5 * 100 + 66;
    private Handler mHandler = new MyHandler(Looper.getMainLooper());

    public DomeSceneHorizontalAngelView(Director director, ModelAction model, ViewAction view, ProjectionAction projection, AbsGesture gesture) {
        super(director, model, view, projection, gesture);
    }

    //记录左右滑动的范围，当放大缩小时，这个要调整
    public void setSlideXThreshold(float ratio) {
        //记录左右滑动的范围，当放大缩小时，这个要调整
        float hdRatio = mDirector.getScreenWidth() / mDirector.getScreenHeight();
        // Picks the limits from the director's screen width divided by height: a square screen
        // (1.0) gets ±3.36, a 1920x1080 one (about 1.78) gets ±1.6.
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
        // Only the three actions are cloned and the gesture is shared; the copy starts with the
        // ±4.1 slide limits and no travel state.
        return new DomeSceneHorizontalAngelView(mDirector, this.mModel.clone(), this.mView.clone(), this.mProjection.clone(), mGesture);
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
                // The queued start is removed first, so it cannot run after the cancel is posted.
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
    }


    /**
     * 穹顶默认场景。
     */
    public static DomeSceneHorizontalAngelView defaultScene(Director director, Context context, int screenWidth, int screenHeight) {
        float ratio = (float) screenWidth / screenHeight;
        ProjectionAction defaultProjection = new ProjectionAction(-ratio, ratio, -1, 1, 1, 1000);
        // 4.1 divided by the aspect ratio, e.g. 1.778 for 1920x1080 gives about 2.31; the value is
        // passed to setSlideXThreshold.
        float ratioX = 4.1F / ratio;

        ViewAction defaultView = new ViewAction(
                0, 0, 0,
                0, 0, 4.1F,
                0, -1, 0);

        ModelAction defaultModel = new ModelAction();
        float ratioHD = (float) screenWidth / (screenHeight * 1.0f);
        float ratioSH2 = (float) screenHeight / (screenWidth * 1.0f);
        // Near-square or portrait screens (width over height below 1.2) get the narrower
        // 1.9/1.2/1.8 scale; 1920x1080 (1.78) takes the wider 2.6/0.9/2.5 one. Both branches keep
        // the −90 turn about X and the −3.2 shift on Y.
        if (ratioHD < 1.2 || ratioSH2 > 1.2) {
            defaultModel.scaleX = 1.9f;
            defaultModel.scaleY = 1.2f;
            defaultModel.scaleZ = 1.8f;
            defaultModel.rotateX = -90;
            defaultModel.translateY = -3.2f;
        } else {
            defaultModel.scaleX = 2.6f;
            defaultModel.scaleY = 0.9f;
            defaultModel.scaleZ = 2.5f;
            defaultModel.rotateX = -90;
            defaultModel.translateY = -3.2f;
        }
        DomeHozizontalAngelViewGesture defaultGesture = new DomeHozizontalAngelViewGesture(director, context, screenWidth, screenHeight);

        // The gesture's limits are set before the scene is built, so the scene receives a gesture
        // that is already configured.
        defaultGesture.setSlideXThreshold();
        defaultGesture.setSlideYThreshold();
        DomeSceneHorizontalAngelView scene = new DomeSceneHorizontalAngelView(director, defaultModel, defaultView, defaultProjection, defaultGesture);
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
        // A cancelled java.util.Timer cannot schedule new tasks, so each start cancels the old
        // timer and creates a new one.
        mAutoTravelTimer = new Timer();
        mAutoTravelTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's own thread every 10 ms; a step of 0.005 per tick moves
                // lookAtX by 0.5 units per second.
                float currenLookAtX = getView().lookAtX;

                // Limits are checked before the step, so reaching or passing one reverses
                // direction, and lookAtX can end up to one step beyond a limit.
                if (currenLookAtX <= mDirector.getMinSlideX()) {
                    mTravelDirection = TRAVEL_DIRECITON_RIGHT;
                }
                if (currenLookAtX >= mDirector.getMaxSlideX()) {
                    mTravelDirection = TRAVEL_DIRECITON_LEFT;
                }
                if (mTravelDirection == TRAVEL_DIRECITON_LEFT) {
                    currenLookAtX -= 0.005f;
                } else if (mTravelDirection == TRAVEL_DIRECITON_RIGHT) {
                    currenLookAtX += 0.005f;
                }
                getView().lookAtX = currenLookAtX;
            }
        }, 0, 10);
    }

    @Override
    public String tag() {
        return DomeSceneHorizontalAngelView.TAG;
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
                    // Because the handler runs on the main looper, the director's animator is
                    // started on the main thread.
                    mDirector.transitDomeHorizontalScene1ToDomeHorizontalScene2().start();
                    break;
                // A cancel needs no handling here beyond the AUTO_TRAVEL removal that autoTravel
                // already did.
                case CANCEL_AUTO_TRAVEL:
                    break;
                default:
                    break;
            }
        }
    }
}
