/*
 * Cylinder scene built like the sphere scene, except that defaultScene sets the projection's
 * projectionType to 1, scales the model uniformly by 2.4, tilts it 25 degrees about X and pairs it
 * with a CylinderGesture. Auto travel does nothing and always reports false.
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
import com.galvotra.fisheye.operation.CylinderGesture;

/**
 * 柱面场景。
 */
public class CylinderScene extends AbsScene {
    public static final String TAG = "CylinderScene";

    public CylinderScene(Director director, ModelAction model, ViewAction view, ProjectionAction projection) {
        super(director, model, view, projection);
    }

    public CylinderScene(Director director, ModelAction model, ViewAction view, ProjectionAction projection, AbsGesture gesture) {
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
        // Uses the four-argument constructor, so the copy has a null gesture; reset is not
        // affected, because it copies only the three actions out of such a snapshot.
        return new CylinderScene(mDirector, mModel.clone(), mView.clone(), mProjection.clone());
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
        return false;
    }

    @Override
    public String tag() {
        return TAG;
    }

    public static CylinderScene defaultScene(Director director, Context context, int width, int height) {
        // Same ratio as in the sphere scene: 1080x1920 gives 0.5625, so the first pair of
        // projection bounds becomes ±0.5625.
        float ratio = (float) width / height;
        ProjectionAction defaultProjection = new ProjectionAction(-ratio, ratio, -1, 1, 1, 1000);
        // Of the scenes here, only this one changes projectionType from its default.
        defaultProjection.projectionType = 1;

        ViewAction defaultView = new ViewAction(
                0, 0, 5,
                0, 0, 4,
                0, 1, 0);
        ModelAction defaultModel = new ModelAction();
        // The same 2.4 factor on all three axes keeps the model's proportions.
        defaultModel.scaleX = 2.4f;
        defaultModel.scaleY = 2.4f;
        defaultModel.scaleZ = 2.4f;
        defaultModel.rotateX = 25.0f;
        CylinderGesture defaultGesture = new CylinderGesture(director, context, width, height);

        return new CylinderScene(director, defaultModel, defaultView, defaultProjection, defaultGesture);
    }
}
