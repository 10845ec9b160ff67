package com.velravik.video.view.opengl;

/**
 * Surface events of a VelravikGlSurfaceView.
 */
public interface GlSurfaceCallback {
    /**
     * This is also called in normal mode, where the view has no renderer.
     */
    void surfaceCreated();

    void surfaceChanged(int width, int height);

    void surfaceDestroyed();
}
