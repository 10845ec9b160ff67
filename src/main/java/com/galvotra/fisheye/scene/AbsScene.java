/*
 * Holds the model, view and projection actions that make up one scene, plus an optional gesture, a
 * base viewport scale and the director passed in at construction. actor() hands the three actions
 * to a new Actor in model, projection, view order. prepareResetStatus stores a clone of the whole
 * scene, and reset later rebuilds the three actions from that snapshot, so reset does nothing
 * until prepareResetStatus has run. save and restore forward to each action in turn. Subclasses
 * supply cloning, auto-travel control and a tag.
 */
package com.galvotra.fisheye.scene;

import com.galvotra.fisheye.action.ModelAction;
import com.galvotra.fisheye.action.ProjectionAction;
import com.galvotra.fisheye.action.ViewAction;
import com.galvotra.fisheye.actor.Actor;
import com.galvotra.fisheye.actor.IActor;
import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.operation.AbsGesture;

/**
 * 场景。
 */
public abstract class AbsScene {
    /**
     * 场景中的模型。
     */
    protected ModelAction mModel;

    /**
     * 场景中的窗口。
     */
    protected ViewAction mView;

    /**
     * 场景中的投影。
     */
    protected ProjectionAction mProjection;

    /**
     * 场景中的手势。
     */
    protected AbsGesture mGesture;

    /**
     * 场景中的基本画幅缩放
     */
    protected float defaultScale = 1;

    /**
     * Final, so every clone a subclass builds receives this same director instance.
     */
    protected final Director mDirector;

    /**
     * This constructor leaves mGesture null, so getGesture returns null until setGesture is
     * called.
     */
    public AbsScene(Director director, ModelAction model, ViewAction view, ProjectionAction projection) {
        mDirector = director;
        mModel = model;
        mView = view;
        mProjection = projection;
    }

    public AbsScene(Director director, ModelAction model, ViewAction view, ProjectionAction projection, AbsGesture gesture) {
        mDirector = director;
        mModel = model;
        mView = view;
        mProjection = projection;
        mGesture = gesture;
    }

    /**
     * 获取模型。
     *
     * @return
     */
    public ModelAction getModel() {
        return mModel;
    }

    /**
     * 设置模型。
     *
     * @param model
     */
    public void setModel(ModelAction model) {
        mModel = model;
    }

    /**
     * 获取窗口。
     *
     * @return
     */
    public ViewAction getView() {
        return mView;
    }

    /**
     * 设置窗口。
     *
     * @param view
     */
    public void setView(ViewAction view) {
        mView = view;
    }

    /**
     * 获取投影。
     *
     * @return
     */
    public ProjectionAction getProjection() {
        return mProjection;
    }

    /**
     * 设置投影。
     *
     * @param projection
     */
    public void setProjection(ProjectionAction projection) {
        mProjection = projection;
    }

    /**
     * 获取手势。
     */
    public AbsGesture getGesture() {
        return mGesture;
    }

    /**
     * 设置手势。
     */
    public void setGesture(AbsGesture gesture) {
        mGesture = gesture;
    }

    /**
     * 返回场景的演员，演员可以执行场景到 OpenGL 的逻辑。
     *
     * @return
     */
    public IActor actor() {
        // A new Actor is made on every call, so callers never share one actor.
        IActor actor = new Actor();
        actor.conduct(mModel, mProjection, mView);
        return actor;
    }

    /**
     * Snapshot taken by prepareResetStatus; it stays null before that, which is the case reset
     * checks for.
     */
    private AbsScene restScene;

    public void prepareResetStatus() {
        restScene = this.clone();
    }

    //恢复到场景原初设置
    public void reset() {
        if (restScene == null)
            return;
        // Cloning out of the snapshot, instead of assigning its actions, keeps the snapshot
        // unchanged by later edits, so reset can be repeated; the gesture and defaultScale are
        // left as they are.
        this.mModel = restScene.mModel.clone();
        this.mView = restScene.mView.clone();
        this.mProjection = restScene.mProjection.clone();
    }

    public void save() {
        mModel.save();
        mView.save();
        mProjection.save();
    }

    public void restore() {
        // Forwards to each action; what gets saved and restored is kept inside the actions
        // themselves.
        mModel.restore();
        mProjection.restore();
        mView.restore();
    }

    /**
     * 返回视角距离的缩放
     *
     * @return
     */
    public float getViewPortScale() {
        // Subclasses can change the result by setting defaultScale in their constructor or by
        // overriding this method.
        return defaultScale;
    }

    /**
     * 克隆场景的副本。
     *
     * @return
     */
    @Override
    public abstract AbsScene clone();

    /**
     * 摧毁场景。
     */
    public void destory() {

    }

    /**
     * 自动漫游。
     *
     * @param travel 是否启动漫游
     */
    public abstract void autoTravel(boolean travel);

    /**
     * 返回是否正在自动漫游。
     *
     * @return
     */
    public abstract boolean isAutoTraveling();

    /**
     * 返回场景的标签名。
     *
     * @return
     */
    public abstract String tag();
}
