package com.galvotra.fisheye.util;

/**
 * Shader sources of the fisheye programs (kept encrypted in the native library) and the measure
 * of the fisheye circle in a frame.
 */
public class Constant {
    /** Luma above which a pixel counts as inside the fisheye circle. */
    private static final int GRAY_LEVEL_THRESHOLD = 30;

    public static native byte[] nativeVsh();

    public static native byte[] nativeFshYuv();

    /**
     * Radius in pixels of the bright fisheye circle: half the longer of the lit spans along the
     * middle row and the middle column of the Y plane.
     */
    public static int measureRadius(byte[] y, byte[] u, byte[] v, int width, int height) {
        // Only the middle row and column are sampled. For example, lit x from 100 to 539 gives
        // spanX 440, and radius 220 if that span is the longer one.
        int row = height / 2;
        int first = -1, last = -1;
        for (int x = 0; x < width; x++) {
            // & 0xFF reads the signed byte as 0..255, so bright luma above 127 does not turn
            // negative.
            if ((y[row * width + x] & 0xFF) > GRAY_LEVEL_THRESHOLD) {
                if (first < 0) {
                    first = x;
                }
                last = x;
            }
        }
        // With no lit pixel, first stays -1 and the span is 0, so an all-dark frame gives radius
        // 0.
        int spanX = first < 0 ? 0 : last - first + 1;
        int column = width / 2;
        // last needs no reset: it is always rewritten once first is set.
        first = -1;
        for (int r = 0; r < height; r++) {
            if ((y[r * width + column] & 0xFF) > GRAY_LEVEL_THRESHOLD) {
                if (first < 0) {
                    first = r;
                }
                last = r;
            }
        }
        int spanY = first < 0 ? 0 : last - first + 1;
        return Math.max(spanX, spanY) / 2;
    }
}
