/*
 * Dome scene whose auto travel is handed over to the director. autoTravel(true) sets a flag and
 * posts AUTO_TRAVEL to a handler on the main looper; the handler asks the director for the dome
 * transition animator and starts it when one comes back. autoTravel(false) clears the flag and
 * drops any AUTO_TRAVEL still queued. defaultScene puts the view above the origin looking at it
 * and scales the model uniformly by 0.52, shrunk further on portrait screens.
 */
package com.galvotra.fisheye.scene;

import android.animation.Animator;
import android.animation.ValueAnimator;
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
import com.galvotra.fisheye.operation.DomeAngelViewGesture;
import com.galvotra.fisheye.util.SimpleAnimatorListener;

import java.util.Timer;

/**
 * 穹顶场景。
 */
public class DomeSceneAngelView extends AbsScene {
    /**
     * Also used as the source tag when changeScene1ToScene2 asks the director to switch to
     * "SCENE2".
     */
    public static final String TAG = "SCENE1";

    private Timer mTimer = new Timer();
    private DomeSceneAngelView restScene;
    private ValueAnimator mTravelAnimator;
    private boolean mIsAutoTraveling = false;

    public DomeSceneAngelView(Director director, ModelAction model, ViewAction view, ProjectionAction projection, AbsGesture gesture) {
        super(director, model, view, projection, gesture);
    }

    @Override
    public IActor actor() {
        IActor actor = new Actor();
        actor.conduct(mModel, mProjection, mView);

        return actor;
    }

    @Override
    public DomeSceneAngelView clone() {
        // Model, view and projection are fresh clones while the gesture is shared; the travel flag
        // starts false in the copy.
        DomeSceneAngelView scene = new DomeSceneAngelView(mDirector, mModel.clone(), mView.clone(), mProjection.clone(), mGesture);
        return scene;
    }

    @Override
    public void autoTravel(boolean travel) {
        if (travel) {
            mIsAutoTraveling = true;
            if (mHandler != null) {
                // Even with zero delay the message is queued, so the transition starts on the main
                // thread after this call returns, not inside it.
                mHandler.sendEmptyMessageDelayed(AUTO_TRAVEL, 0);
            }
        } else {
            mIsAutoTraveling = false;
            if (mHandler != null) {
                // Removes only a message not yet handled; an animator that has already started
                // keeps running.
                mHandler.removeMessages(AUTO_TRAVEL);
            }
        }
    }

    private static final int AUTO_TRAVEL = 123;
    /**
     * Bound to the main looper when the scene is built, so handleMessage runs on the main thread
     * whichever thread builds the scene.
     */
    private Handler mHandler = new MyHandler(Looper.getMainLooper());

    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message that reaches this handler starts the transition, because msg.what is
            // not checked.
            ValueAnimator animator = mDirector.transitDomeScene1ToDomeScene2();
            if (animator != null) {
                animator.start();
            }
        }
    }

    private void changeScene1ToScene2() {
        ValueAnimator valueAnimator = mDirector.changeScene(tag(), "SCENE2");
        valueAnimator.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The current scene changes only when the animation ends, so while it runs the
                // director still holds this scene as current.
                mDirector.setCurScene("SCENE2");
            }
        });
        valueAnimator.start();
    }

    @Override
    public boolean isAutoTraveling() {
        return mIsAutoTraveling;
    }

    @Override
    public void destory() {
        super.destory();
    }

    @Override
    public String tag() {
        return TAG;
    }

    /**
     * 穹顶默认场景。
     */
    public static DomeSceneAngelView defaultScene(Director director, Context context, int screenWidth, int screenHeight) {
        float ratio = (float) screenWidth / screenHeight;
        ProjectionAction defaultProjection = new ProjectionAction(-ratio, ratio, -1, 1, 1, 1000);

        ViewAction defaultView = new ViewAction(
                0, 1, 0,
                0, 0, 0,
                0, 0, -1);
        ModelAction defaultModel = new ModelAction();

        float base = 0.52f;
        float zoom = ratio;
        // Landscape or square screens keep zoom 1, giving 0.52 per axis; on 1080x1920 zoom is
        // 0.5625, giving 0.52 × 0.5625 ≈ 0.2925 per axis.
        if (screenWidth >= screenHeight) {
            zoom = 1;
        }
        defaultModel.scaleX = base * zoom;
        defaultModel.scaleY = base * zoom;
        defaultModel.scaleZ = base * zoom;
        DomeAngelViewGesture defaultGesture = new DomeAngelViewGesture(director, context, screenWidth, screenHeight);

        return new DomeSceneAngelView(director, defaultModel, defaultView, defaultProjection, defaultGesture);
    }
}
