// Stand-in for com.eapil.lib.EapilRender (Eapil panorama renderer SDK, not served by any registry):
// keeps the last frame given to it and saves that frame as the screenshot; its GL renderer only
// clears the surface.
package com.eapil.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class EapilRender {
    private boolean mInit;
    private Bitmap mFrame;

    public EapilRender(Context context) {
    }

    public synchronized void initRender() {
        mInit = true;
    }

    public synchronized void unInitRender() {
        mInit = false;
        mFrame = null;
    }

    // Nothing is drawn (no GL output under the host), so template, camera attitude, modes and view
    // gestures have nothing to act on.
    public void setVideoType(String euid, String template) {
    }

    public void renderInitCameraAttribute(float xRotation, float zRotation, float yRotation) {
    }

    public void renderBallType() {
    }

    public void renderSetBallPosRange(float min, float max, int type) {
    }

    public void renderVR() {
    }

    public void renderWideScreen() {
    }

    public void renderSmallPlant() {
    }

    public void renderFourScreenType() {
    }

    public void renderRotateVR(float xPos, float yPos, float scale) {
    }

    public void renderButtonDown(int x, int y) {
    }

    public void renderButtonMove(int x, int y) {
    }

    public void renderButtonScale(short scale) {
    }

    public void renderButtonUp() {
    }

    /** A frame as RGBA bytes. */
    public synchronized void renderTranslateRGBAData(byte[] data, int width, int height) {
        if (!mInit) {
            return;
        }
        mFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mFrame.copyPixelsFromBuffer(ByteBuffer.wrap(data, 0, width * height * 4));
    }

    /** A frame as I420 (Y plane, then U, then V at a quarter size each). */
    public synchronized void renderTranslateYUVData(byte[] yuv, int width, int height) {
        if (!mInit || yuv == null || yuv.length < width * height * 3 / 2) {
            return;
        }
        int[] argb = new int[width * height];
        int uStart = width * height;
        int vStart = uStart + uStart / 4;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int c = (row / 2) * (width / 2) + col / 2;
                int y = (yuv[row * width + col] & 0xff) - 16;
                int u = (yuv[uStart + c] & 0xff) - 128;
                int v = (yuv[vStart + c] & 0xff) - 128;
                int r = clamp((298 * y + 409 * v + 128) >> 8);
                int g = clamp((298 * y - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((298 * y + 516 * u + 128) >> 8);
                argb[row * width + col] = Color.rgb(r, g, b);
            }
        }
        mFrame = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    /** Saves the last frame as a JPEG; nothing is written before a first frame. */
    public void renderSaveScreenShot(final String filePath, boolean async) {
        final Bitmap frame;
        synchronized (this) {
            frame = mFrame;
        }
        if (frame == null) {
            return;
        }
        Runnable save = new Runnable() {
            @Override
            public void run() {
                try (FileOutputStream out = new FileOutputStream(filePath)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        if (async) {
            new Thread(save, "eapil-screenshot").start();
        } else {
            save.run();
        }
    }

    public class EapilGLSurfaceRender implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }

    public class EapilGLContextFactory implements GLSurfaceView.EGLContextFactory {
        private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
            return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }
}
