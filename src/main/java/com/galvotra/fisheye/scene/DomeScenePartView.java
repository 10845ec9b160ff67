/*
 * A scene that bundles a model, view and projection action with a gesture handler, hands them to a
 * new Actor on request, and can spin the model on its own. defaultScene derives the projection
 * bounds and the model scale from the surface size, and it places the view at z 4.1 with an up
 * vector of (0, -1, 0). autoTravel starts a Timer task that lowers the model's rotateY every 10
 * ms. The task keeps running until autoTravel(false) or destory cancels the timer.
 */
package com.galvotra.fisheye.scene;

import android.content.Context;

import com.galvotra.fisheye.action.ModelAction;
import com.galvotra.fisheye.action.ProjectionAction;
import com.galvotra.fisheye.action.ViewAction;
import com.galvotra.fisheye.actor.Actor;
import com.galvotra.fisheye.actor.IActor;
import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.operation.AbsGesture;
import com.galvotra.fisheye.operation.DomePartViewGesture;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 拆分视点的通用场景
 */
public class DomeScenePartView extends AbsScene {

    public static final String TAG = "SCENE2";


    public float mDefaultRotationX = -132f;
    public float mDefaultRotationY = 0;
    public float mDefaultRotationZ = 0f;

    public DomeScenePartView(Director director
            , ModelAction modelAction
            , ViewAction viewAction
            , ProjectionAction projectionAction
            , AbsGesture gesture) {
        super(director, modelAction, viewAction, projectionAction, gesture);
    }

    @Override
    public IActor actor() {
        // Each call creates a fresh Actor and passes it the scene's current model, projection and
        // view actions.
        IActor actor = new Actor();
        actor.conduct(mModel, mProjection, mView);
        return actor;
    }


    @Override
    public DomeScenePartView clone() {
        // The model, view and projection go through their own clone(), but the director and
        // gesture are passed as the same references, so both scenes share one gesture object.
        return new DomeScenePartView(mDirector, mModel.clone(), mView.clone(), mProjection.clone(), mGesture);
    }

    @Override
    public void autoTravel(boolean autoTravel) {
        autoTravel(autoTravel,0);

    }

    public void autoTravel(boolean autoTravel, long delay) {
        // Timer.scheduleAtFixedRate throws IllegalArgumentException for a negative delay, so a
        // negative delay is treated as 0.
        if(delay < 0){
            delay = 0;
        }

        // A start request while already traveling is ignored, so rotation tasks never stack. A
        // cancelled Timer accepts no new tasks, so each start cancels the old timer and creates a
        // new one.
        if (autoTravel && !mIsAutoTraveling) {
            mIsAutoTraveling = true;
            timer.cancel();
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // The task runs 100 times a second at 0.05 per tick, so rotateY drops by about
                    // 5 units per second. This runs on the Timer's thread.
                    getModel().rotateY -= 0.05f;
                }
            }, delay, 10);
        } else if (!autoTravel) {
            // Stopping cancels the timer. The next start replaces it with a new Timer.
            mIsAutoTraveling = false;
            timer.cancel();
            return;
        }
    }

    private boolean mIsAutoTraveling;
    Timer timer = new Timer();

    @Override
    public boolean isAutoTraveling() {
        return mIsAutoTraveling;
    }

    @Override
    public void destory() {
        super.destory();
        if (timer != null) {
            timer.cancel();
        }

    }

    /**
     * 生成默认场景
     *
     * @param context  app context
     * @param width    surfaceview width
     * @param height   surfaceview height
     * @param rotateX  初始的模型矩阵rotateX值
     * @param rotateY  初始的模型矩阵rotateY值
     * @param rotateZ  初始的模型矩阵rotateZ值
     * @param zoomable 是否允许缩放
     * @param flipable 是否允许翻转
     */
    public static DomeScenePartView defaultScene(
            Director director,
            Context context,
            int width, int height,
            float rotateX, float rotateY, float rotateZ,
            boolean zoomable, boolean flipable) {
        // x is the aspect ratio in float math. For example, 1920x1080 gives x ≈ 1.778, so the
        // projection gets ±1.778 and ±1, with 1 and 1000 as its last two values.
        float x = width / 1f / height;
        float y = 1f;

        // 构建projection
        ProjectionAction projectionAction = new ProjectionAction(-x, x, -y, y, 1, 1000);

        // 构建view
        ViewAction viewAction = new ViewAction(
                0, 0, 0,
                0, 0, 4.1f,
                0, -1, 0);
        // 构建model action
        ModelAction action = new ModelAction();
        float scale;
        // In portrait (width < height) the scale is fixed at 2. Otherwise it equals the aspect
        // ratio: 1920x1080 gives 1.778, and a square surface gives 1.
        scale = width < height ? 2f : x;
        action.scaleX = action.scaleY = action.scaleZ = scale;
        action.rotateX = rotateX;
        action.rotateY = rotateY;
        action.rotateZ = rotateZ;

        DomePartViewGesture gesture = new DomePartViewGesture(director, context, width, height, zoomable, flipable);

        return new DomeScenePartView(director, action, viewAction, projectionAction, gesture);
    }

    @Override
    public String tag() {
        return TAG;
    }

}
