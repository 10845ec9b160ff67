package com.galvotra.fisheye.actor;

import com.galvotra.fisheye.action.IAction;

/**
 * Turns a scene's model, projection and view into the matrix drawn with.
 */
public interface IActor {
    void conduct(IAction model, IAction projection, IAction view);

    /**
     * Its result is what FishEyeRender passes to IObject.drawSelf on each frame.
     */
    float[] perform();
}
