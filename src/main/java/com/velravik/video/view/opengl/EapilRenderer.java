/*
 * Replaces the fisheye drawing of VelravikRenderer with an Eapil render. Each of the three
 * GLSurfaceView.Renderer callbacks is forwarded to one EapilGLSurfaceRender bound to the
 * EapilRender made in the constructor.
 */
package com.velravik.video.view.opengl;

import android.opengl.GLSurfaceView;

import com.eapil.lib.EapilRender;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of a VelravikGlSurfaceView in Eapil fisheye mode: drawing goes to the Eapil render.
 */
public class EapilRenderer extends VelravikRenderer {
    private final EapilRender mEapilRender;
    private final GLSurfaceView.Renderer mGlRender;

    public EapilRenderer(GLSurfaceView view) {
        super(view);
        mEapilRender = new EapilRender(view.getContext());
        mGlRender = mEapilRender.new EapilGLSurfaceRender();
    }

    public EapilRender getEapilRenderer() {
        return mEapilRender;
    }

    /**
     * VelravikGlSurfaceView.init installs this factory before setRenderer, so the Eapil library
     * creates the GL context. Each call returns a new factory.
     */
    GLSurfaceView.EGLContextFactory getContextFactory() {
        return mEapilRender.new EapilGLContextFactory();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mGlRender.onSurfaceCreated(gl, config);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mGlRender.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        mGlRender.onDrawFrame(gl);
    }
}
