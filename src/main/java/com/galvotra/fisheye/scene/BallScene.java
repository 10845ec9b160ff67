/*
 * Sphere scene: defaultScene builds the projection from the screen aspect ratio, a view on the z
 * axis, a model turned 90 degrees about Z and about Y, and a BallGesture sized to the screen.
 * clone copies the three actions but shares the gesture. Auto travel does nothing here, and the
 * status it reports is always true.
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
import com.galvotra.fisheye.operation.BallGesture;

/**
 * 球体场景。
 */
public class BallScene extends AbsScene {
    public static final String TAG = "BallScene";

    public BallScene(Director director, ModelAction model, ViewAction view, ProjectionAction projection) {
        super(director, model, view, projection);
    }

    public BallScene(Director director, ModelAction model, ViewAction view, ProjectionAction projection, AbsGesture gesture) {
        super(director, model, view, projection, gesture);
    }

    @Override
    public IActor actor() {
        IActor actor = new Actor();
        actor.conduct(mModel, mProjection, mView);
        return actor;
    }

    @Override
    public AbsScene clone() {
        // Only model, view and projection are cloned; the gesture object is shared between the
        // copy and this scene.
        return new BallScene(mDirector, mModel.clone(), mView.clone(), mProjection.clone(), mGesture);
    }

    @Override
    public void destory() {
        super.destory();
    }

    @Override
    public void autoTravel(boolean travel) {

    }

    @Override
    public boolean isAutoTraveling() {
        // Returns true whatever autoTravel was given, since autoTravel here does nothing.
        return true;
    }

    @Override
    public String tag() {
        return TAG;
    }

    /**
     * 球体默认场景。
     */
    public static BallScene defaultScene(Director director, Context context, int width, int height) {
        // Float division: 1920x1080 gives ratio ≈ 1.778, so the first pair of projection bounds is
        // ±1.778 while the second stays ±1; a height of 0 yields an infinite or NaN ratio.
        float ratio = (float) width / height;
        ProjectionAction defaultProjection = new ProjectionAction(-ratio, ratio, -1, 1, 1, 1000);

        ViewAction defaultView = new ViewAction(
                0, 0, 0.75f,
                0, 0, -3.25f,
                0, 1, 0);
        ModelAction defaultModel = new ModelAction();
        defaultModel.rotateZ = 90.0f;
        defaultModel.rotateY = 90.0f;
        BallGesture defaultGesture = new BallGesture(director, context, width, height);

        return new BallScene(director, defaultModel, defaultView, defaultProjection, defaultGesture);
    }
}
