/*
 * init chooses the renderer from the ShowMode. The surface and lifecycle overrides pass to
 * GLSurfaceView only when a renderer exists. The GlSurfaceCallback is told of surface creation,
 * change and destruction in every mode, including normal mode.
 */
package com.velravik.video.view.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.velravik.video.sdk.player.ShowMode;

/**
 * GL view of a player cell. In fisheye modes it draws through its renderer; in normal mode it has
 * none, so its surface is free for a MediaPlayer.
 */
public class VelravikGlSurfaceView extends GLSurfaceView {
    private ShowMode mShowMode = ShowMode.NORMAL;
    private VelravikRenderer mRenderer;
    private GlSurfaceCallback mSurfaceCallback;

    public VelravikGlSurfaceView(Context context) {
        super(context);
    }

    public VelravikGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Call once, before the view is attached. */
    public void init(ShowMode showMode) {
        mShowMode = showMode;
        if (showMode == ShowMode.NORMAL) {
            return;
        }
        // The client version and context factory must be set before setRenderer starts the GL
        // thread, because GLSurfaceView rejects them afterwards.
        setEGLContextClientVersion(2);
        if (showMode == ShowMode.EAPIL_FISHEYE) {
            EapilRenderer renderer = new EapilRenderer(this);
            setEGLContextFactory(renderer.getContextFactory());
            mRenderer = renderer;
        } else {
            mRenderer = new VelravikRenderer(this);
        }
        setRenderer(mRenderer);
    }

    public ShowMode getShowMode() {
        return mShowMode;
    }

    public VelravikRenderer getRenderer() {
        return mRenderer;
    }

    public void setSurfaceCallBack(GlSurfaceCallback callback) {
        mSurfaceCallback = callback;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // GLSurfaceView's own surface handling works through the GL thread that setRenderer
        // starts. In normal mode it is bypassed and only the callback runs.
        if (mRenderer != null) {
            super.surfaceCreated(holder);
        }
        if (mSurfaceCallback != null) {
            mSurfaceCallback.surfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (mRenderer != null) {
            super.surfaceChanged(holder, format, w, h);
        }
        if (mSurfaceCallback != null) {
            mSurfaceCallback.surfaceChanged(w, h);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mRenderer != null) {
            super.surfaceDestroyed(holder);
        }
        if (mSurfaceCallback != null) {
            mSurfaceCallback.surfaceDestroyed();
        }
    }

    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
        if (mRenderer != null) {
            super.surfaceRedrawNeededAsync(holder, finishDrawing);
        } else {
            // With no renderer nothing draws, so the redraw is reported finished at once and the
            // caller is not left waiting.
            finishDrawing.run();
        }
    }

    @Override
    public void onPause() {
        // Pause and resume act on the GL thread, which normal mode never creates.
        if (mRenderer != null) {
            super.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mRenderer != null) {
            super.onResume();
        }
    }
}
