/*
 * Mostly renames the scene and configure calls of FishEyeRender. It adds update, which splits one
 * packed planar frame into the three arrays that updateYUV takes.
 */
package com.velravik.video.view.opengl;

import android.opengl.GLSurfaceView;

import com.galvotra.fisheye.render.FishEyeRender;

import java.nio.ByteBuffer;

/**
 * Fisheye renderer of a VelravikGlSurfaceView, fed with decoded YUV 4:2:0 planar frames.
 */
public class VelravikRenderer extends FishEyeRender {
    private byte[] mY, mU, mV;

    public VelravikRenderer(GLSurfaceView view) {
        super(view);
    }

    public void setFishEyeOrientation(DisplayScene orientation) {
        setDisplayScene(orientation);
    }

    public DisplayScene getFishEyeOrientation() {
        return getDisplayScene();
    }

    public void setFishConfigure(DataSourceType type, String configure) {
        setConfigureWithText(type, configure);
    }

    public void setFishConfigure(DataSourceType type, FishConfigure configure) {
        setConfigure(type, configure);
    }

    /** Splits the frame (Y plane, then quarter-size U and V planes) and draws it. */
    public synchronized void update(ByteBuffer frame, int width, int height) {
        // For 640x480 the Y plane is 307200 bytes and U and V are 76800 each, so 460800 bytes must
        // remain in the frame.
        int ySize = width * height;
        // The arrays are reused while the size stays the same and replaced when it changes.
        // synchronized keeps two updates from filling them at the same time.
        if (mY == null || mY.length != ySize) {
            mY = new byte[ySize];
            mU = new byte[ySize / 4];
            mV = new byte[ySize / 4];
        }
        if (frame.remaining() < ySize * 3 / 2) {
            return;
        }
        // The three reads advance the frame's position by the total of the plane sizes.
        frame.get(mY).get(mU).get(mV);
        updateYUV(mY, mU, mV, width, height);
    }

    public void destory() {
        clean();
    }
}
