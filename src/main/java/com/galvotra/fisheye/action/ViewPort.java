package com.galvotra.fisheye.action;

import android.opengl.GLES20;

/**
 * GL view port of a scene; reset returns it to the size it was created with.
 */
public class ViewPort {
    public int viewPortX;
    public int viewPortY;
    public int viewPortWidth;
    public int viewPortHeight;

    /**
     * Kept apart from the public fields, which callers may change, so reset can return to them.
     */
    private final int initX, initY, initWidth, initHeight;

    public ViewPort(int x, int y, int w, int h) {
        viewPortX = initX = x;
        viewPortY = initY = y;
        viewPortWidth = initWidth = w;
        viewPortHeight = initHeight = h;
    }

    public void renderViewPort() {
        // Applies to the draws that follow on the current GL context.
        GLES20.glViewport(viewPortX, viewPortY, viewPortWidth, viewPortHeight);
    }

    public void reset() {
        viewPortX = initX;
        viewPortY = initY;
        viewPortWidth = initWidth;
        viewPortHeight = initHeight;
    }
}
