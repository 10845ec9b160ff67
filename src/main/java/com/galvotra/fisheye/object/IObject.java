package com.galvotra.fisheye.object;

import com.galvotra.fisheye.render.FishEyeRender;
import com.galvotra.fisheye.scene.SceneMode;

/**
 * A drawable model of the fisheye renderer, driven from the GL thread.
 */
public interface IObject {
    /**
     * Called from onDrawFrame with the current scene's matrix; skipped when there is no current
     * scene.
     */
    void drawSelf(float[] modelViewMatrix);

    void clear();

    /**
     * FishEyeRender calls this on the GL thread when the object is replaced or cleaned.
     */
    void destroy();

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    /** Frame size, lens type and cut, as "w_h_type_0". */
    String getConfigText();

    void resetFrameSize(int width, int height);

    void setMode(SceneMode mode);

    void resetCameraType(FishEyeRender.CameraType cameraType);

    void setCutRadiusPx(int pxValue);
}
