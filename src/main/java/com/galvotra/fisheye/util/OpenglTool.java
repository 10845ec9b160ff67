/*
 * Groups static helpers for an OpenGL ES 2.0 view: a capability check, colour and angle math,
 * easing curves and a screenshot pipeline. The pipeline starts in shot, which reads the
 * framebuffer synchronously on the calling GL thread. It then hands the raw pixels to a TakeShot,
 * which on its own single-thread executor flips and channel-swaps them into an Android Bitmap.
 * TakeShot then either returns that Bitmap through a callback or writes one JPEG. When the path
 * carries a "$1_1$.png" or "$16_9$.png" marker, it instead writes two files: the capture as taken
 * and a padded or cropped copy in the other aspect.
 */
package com.galvotra.fisheye.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.galvotra.fisheye.render.FishEyeRender.CameraType;
import com.galvotra.fisheye.render.FishEyeRender.OnShotOnlyBitmap;
import com.galvotra.fisheye.render.FishEyeRender.OnSurfaceShot;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OpenglTool {
    private static final double GRAY_LEVEL_THRESHOLD = 30.0D;
    private static final int GRAY_LEVEL_MIN_NUM = 40;
    private static final int GRAY_LEVEL_NOISE_THRESHOLD = 90;
    private static final float[] yuv2rgbMatrix = new float[0];

    /**
     * Reads the device's required GL ES version through ActivityManager and compares it with the
     * packed value noted below, so any version at or above ES 2.0 passes.
     */
    public static boolean supportES20(Context context) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // 0x20000 = OpenGL ES 2.0
        return configurationInfo.reqGlEsVersion >= 131072;
    }

    /**
     * Applies a linear YUV-to-RGB conversion with u and v taken as already centred on zero. Each
     * channel is truncated to int and not clamped, so results can fall below 0 or above 255.
     * Example: y=100, u=10, v=20 gives red 122.8→122, green 84.43→84, blue 120.32→120; y=250,
     * v=100 gives red 364.
     */
    public static int[] yuv2Rgb(int y, int u, int v) {
        double red = (double)y + 1.14D * (double)v;
        double green = (double)y - 0.395D * (double)u - 0.581D * (double)v;
        double blue = (double)y + 2.032D * (double)u;
        return new int[]{(int)red, (int)green, (int)blue};
    }

    /**
     * GLSurfaceView requires the client version to be set before its renderer is set, so this has
     * to run first. When ES 2.0 is missing, the else branch only calls Logger.e and leaves the
     * view's version untouched.
     */
    public static void setOpenglVersion(GLSurfaceView view) {
        if (supportES20(view.getContext())) {
            view.setEGLContextClientVersion(2);
        } else {
            Logger.e("not support opengl es 2.0 version");
        }

    }

    /**
     * Returns the z component of the 2D cross product: positive when b lies counter-clockwise from
     * a, negative when clockwise, zero when parallel. Example: a=(1,0), b=(0,1) gives 1; swapping
     * them gives -1.
     */
    public static float crossVec2(PointF a, PointF b) {
        return a.x * b.y - a.y * b.x;
    }

    /** Maps a value through atan into the range (0, PI / 2), centred on PI / 4. */
    public static float f(float x) {
        // Example: x=0 gives exactly PI/4, x=10 gives atan(1)*0.5 + PI/4 = 3PI/8 ≈ 1.178, and
        // x=-10 gives PI/8; large |x| approaches the range ends without reaching them.
        return (float)(Math.atan((double)x * 0.1D) * 0.5D + 0.7853981633974483D);
    }

    /**
     * Needs a non-empty path or onlyBitmap set; with neither, nothing is captured. Callbacks are
     * invoked later from TakeShot's worker thread, not from the caller's thread.
     */
    public static void shot(int width, int height, int targetWidth, int targetHeight, String path, boolean onlyBitmap, OnSurfaceShot onSurfaceShot, OnShotOnlyBitmap onShotOnlyBitmap, CameraType cameraType) {
        if (!TextUtils.isEmpty(path) || onlyBitmap) {
            int[] pixels = new int[width * height];
            // Must run on the thread whose GL context is current; the read fills all width*height
            // entries, starting at the bottom-left corner, before TakeShot receives the array.
            GLES20.glReadPixels(0, 0, width, height, 6408, 5121, IntBuffer.wrap(pixels));
            (new OpenglTool.TakeShot(width, height, targetWidth, targetHeight, pixels, path, onlyBitmap, onSurfaceShot, onShotOnlyBitmap, cameraType)).start();
        } else {
            Logger.e("shot file path is null");
        }

    }

    /** Quadratic ease-out, clamped to [0, 1]. */
    public static float f2(float t) {
        // Example: t=0.5 gives -0.5*(-1.5) = 0.75. The slope falls from 2 at t=0 to 0 at t=1, so
        // the motion slows toward the end.
        return t < 0.0F ? 0.0F : (t > 1.0F ? 1.0F : -t * (t - 2.0F));
    }

    /**
     * Fraction is not clamped, so values outside [0, 1] extrapolate. Example: from=10, to=20,
     * fraction=0.25 gives 12.5; fraction=1.5 gives 25.
     */
    public static float interpolate(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }

    public static float rangeRotate(float angle) {
        // The int cast truncates toward zero, so the result keeps the input's sign and lies in
        // (-360, 360), not [0, 360). Example: 370 gives 10, -370 gives -10, 720 gives 0.
        return angle - (float)((int)(angle / 360.0F)) * 360.0F;
    }

    public static void testClip(byte[] yPlane, byte[] uPlane, byte[] vPlane, int width, int height, PointF start, PointF end) {
    }

    /**
     * Converts one raw GL read into a Bitmap and its outputs. Each instance owns a fresh
     * single-thread executor: start submits the instance to it, and the end of run shuts it down
     * and clears it.
     */
    static class TakeShot implements Runnable {
        private final int w;
        private final int h;
        private final int targetW;
        private final int targetH;
        /**
         * RGBA pixels in GL row order with the bottom row first, w*h entries; run only reads them.
         */
        private final int[] pixels;
        private final String path;
        private final OnSurfaceShot mOnSurfaceShot;
        private final OnShotOnlyBitmap mOnShotOnlyBitmap;
        /**
         * When set, run returns the Bitmap through mOnShotOnlyBitmap instead of writing a file,
         * unless the path holds an aspect marker, which is tested first.
         */
        private boolean onlyBitmap = false;
        /**
         * Chooses between the two reframing layouts in the convert methods; only TYPE_130W is
         * tested for.
         */
        private CameraType cameraType;
        private ExecutorService pool = Executors.newSingleThreadExecutor();

        public TakeShot(int w, int h, int targetW, int targetH, int[] pixels, String path, boolean onlyBitmap, OnSurfaceShot mOnSurfaceShot, OnShotOnlyBitmap mOnShotOnlyBitmap, CameraType cameraType) {
            this.w = w;
            this.h = h;
            this.targetW = targetW;
            this.targetH = targetH;
            this.pixels = pixels;
            this.path = path;
            this.mOnSurfaceShot = mOnSurfaceShot;
            this.mOnShotOnlyBitmap = mOnShotOnlyBitmap;
            this.cameraType = cameraType;
            this.onlyBitmap = onlyBitmap;
        }

        @Override
        public void run() {
            int[] argbPixels = new int[this.w * this.h];

            // Flip the GL image vertically and swap the red and blue channels.
            for(int row = 0; row < this.h; ++row) {
                for(int column = 0; column < this.w; ++column) {
                    int pixel = this.pixels[row * this.w + column];
                    // The first mask keeps alpha and green, the red byte (bits 16–23) moves down
                    // to bits 0–7, and the blue byte moves up. Row r goes to row h-1-r (with h=4,
                    // row 0 lands in row 3) because GL's first row is the image bottom while a
                    // Bitmap's is the top.
                    argbPixels[(this.h - row - 1) * this.w + column] = pixel & -16711936 | ((pixel & 16711680) >> 16 | (pixel & 255) << 16);
                }
            }

            // The marker test comes before the onlyBitmap test, so a marked path always writes
            // files even when onlyBitmap is true.
            if (this.path != null && (this.path.contains("$16_9$.png") || this.path.contains("$1_1$.png"))) {
                Bitmap shotBitmap = Bitmap.createBitmap(argbPixels, this.w, this.h, Config.ARGB_8888);
                int width = shotBitmap.getWidth();
                int height = shotBitmap.getHeight();
                // Float division decides the layout: 1080x1080 gives 1.0 and is treated as square,
                // 1920x1080 gives about 1.78; any ratio in 0.9–1.1 counts as square.
                double ratio = width / (height * 1.0F);
                if (ratio >= 0.9D && ratio <= 1.1D) {
                    // A square capture goes unchanged to the "$1_1$" name and its 16:9 copy to the
                    // "$16_9$" name, whichever marker the path held. The branches below do the
                    // reverse for non-square captures, so both names are written every time.
                    if (this.path.contains("$1_1$.png")) {
                        this.saveOriginBitmap(this.path, argbPixels, width, height);
                        this.convert1_1to16_9Bitmap(this.path.replace("$1_1$.png", "$16_9$.png"), argbPixels, this.w, this.h, this.cameraType);
                    } else {
                        this.saveOriginBitmap(this.path.replace("$16_9$.png", "$1_1$.png"), argbPixels, width, height);
                        this.convert1_1to16_9Bitmap(this.path, argbPixels, this.w, this.h, this.cameraType);
                    }
                } else if (this.path.contains("$16_9$.png")) {
                    this.saveOriginBitmap(this.path, argbPixels, width, height);
                    this.convert16_9to1_1Bitmap(this.path.replace("$16_9$.png", "$1_1$.png"), argbPixels, this.w, this.h, this.cameraType);
                } else {
                    this.saveOriginBitmap(this.path.replace("$1_1$.png", "$16_9$.png"), argbPixels, width, height);
                    this.convert16_9to1_1Bitmap(this.path, argbPixels, this.w, this.h, this.cameraType);
                }

                // Fires after both writes with the path as passed in, and fires even when a write
                // failed, since failures are only printed.
                if (this.mOnSurfaceShot != null) {
                    this.mOnSurfaceShot.onComplete(this.path);
                }
            } else {
                Bitmap bitmap = Bitmap.createBitmap(argbPixels, this.w, this.h, Config.ARGB_8888);
                // The Bitmap is passed on without being recycled, so the receiver owns it; if the
                // callback is null, it is simply dropped.
                if (this.onlyBitmap) {
                    if (this.mOnShotOnlyBitmap != null) {
                        this.mOnShotOnlyBitmap.onComplete(bitmap);
                    }
                } else if (this.path != null) {
                    File file = new File(this.path);
                    // A failed createNewFile is only printed; FileOutputStream then creates or
                    // truncates the file itself, or throws FileNotFoundException.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    FileOutputStream stream = null;

                    try {
                        stream = new FileOutputStream(file);
                        // Encodes JPEG at quality 100; the callback below runs only if compress
                        // and flush finish without an exception.
                        bitmap.compress(CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        if (this.mOnSurfaceShot != null) {
                            this.mOnSurfaceShot.onComplete(file.getAbsolutePath());
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on success and failure alike, so the bitmap's pixel memory is
                        // released and the stream closed either way.
                        if (bitmap != null) {
                            bitmap.recycle();
                        }

                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }

            // Shuts down this instance's own executor from inside its task; shutdown lets the
            // running task finish, so run returns normally.
            this.stop();
        }

        public void start() {
            this.pool.execute(this);
        }

        /**
         * Clearing pool after shutdown makes repeat calls do nothing.
         */
        public void stop() {
            if (this.pool != null) {
                this.pool.shutdown();
                this.pool = null;
            }
        }

        /**
         * Writes the capture unchanged as a JPEG at quality 100. Both the early return on
         * IOException and the normal path pass through finally, so the bitmap is recycled and the
         * stream closed in every case.
         */
        private void saveOriginBitmap(String filePath, int[] argbPixels, int width, int height) {
            Bitmap bitmap = Bitmap.createBitmap(argbPixels, width, height, Config.ARGB_8888);
            File file = new File(filePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            FileOutputStream stream = null;

            try {
                stream = new FileOutputStream(file);
                bitmap.compress(CompressFormat.JPEG, 100, stream);
                stream.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            } finally {
                if (bitmap != null) {
                    bitmap.recycle();
                }

                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

        }

        /**
         * Reframes a square capture to 16:9. For TYPE_130W the height is kept and the width
         * becomes height/9*16 in float math: 1080x1080 becomes 1920x1080, with the source at x =
         * 960 - 540 = 420, leaving bands left and right. Other types keep the width and use
         * width/16*9 in int math: 1080 gives 67*9 = 603, and the source lands at y = 301 - 540 =
         * -239, so its top and bottom are cut off.
         */
        private void convert1_1to16_9Bitmap(String filePath, int[] argbPixels, int width, int height, CameraType type) {
            Bitmap source;
            Bitmap padded;
            if (type == CameraType.TYPE_130W) {
                source = Bitmap.createBitmap(argbPixels, width, height, Config.ARGB_8888);
                padded = Bitmap.createBitmap((int)((float)height / 9.0F * 16.0F), height, Config.ARGB_8888);
                Canvas canvas = new Canvas(padded);
                // Fills the whole canvas first, so areas the source does not cover get a fixed
                // colour instead of staying transparent.
                canvas.drawColor(-16777216);
                Paint paint = new Paint();
                PorterDuffXfermode xfermode = new PorterDuffXfermode(Mode.SRC_OVER);
                paint.setXfermode(xfermode);
                canvas.drawBitmap(source, (float)(padded.getWidth() / 2 - source.getWidth() / 2), 0.0F, paint);
                File file = new File(filePath);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                FileOutputStream stream = null;

                try {
                    stream = new FileOutputStream(file);
                    // Whether or not this write succeeds, the finally block recycles both source
                    // and padded and closes the stream.
                    padded.compress(CompressFormat.JPEG, 100, stream);
                    stream.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                } finally {
                    if (source != null) {
                        source.recycle();
                    }

                    if (padded != null) {
                        padded.recycle();
                    }

                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            } else {
                source = Bitmap.createBitmap(argbPixels, width, height, Config.ARGB_8888);
                padded = Bitmap.createBitmap(width, width / 16 * 9, Config.ARGB_8888);
                Canvas canvas = new Canvas(padded);
                canvas.drawColor(-16777216);
                Paint paint = new Paint();
                PorterDuffXfermode xfermode = new PorterDuffXfermode(Mode.SRC_OVER);
                paint.setXfermode(xfermode);
                canvas.drawBitmap(source, 0.0F, (float)(padded.getHeight() / 2 - source.getHeight() / 2), paint);
                File file = new File(filePath);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                FileOutputStream stream = null;

                try {
                    stream = new FileOutputStream(file);
                    padded.compress(CompressFormat.JPEG, 100, stream);
                    stream.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                } finally {
                    if (source != null) {
                        source.recycle();
                    }

                    if (padded != null) {
                        padded.recycle();
                    }

                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        }

        /**
         * Reframes a wide capture to a square. For TYPE_130W the side is the height, so a
         * 1920x1080 source is drawn at x = 540 - 960 = -420 and its left and right edges are
         * cropped. Other types use the width: a 1920x1920 canvas with the source at y = 960 - 540
         * = 420, leaving bands above and below. This mirrors convert1_1to16_9Bitmap, where
         * TYPE_130W pads and other types crop.
         */
        private void convert16_9to1_1Bitmap(String filePath, int[] argbPixels, int width, int height, CameraType type) {
            Bitmap source;
            Bitmap padded;
            if (type == CameraType.TYPE_130W) {
                source = Bitmap.createBitmap(argbPixels, width, height, Config.ARGB_8888);
                padded = Bitmap.createBitmap(height, height, Config.ARGB_8888);
                Canvas canvas = new Canvas(padded);
                canvas.drawColor(-16777216);
                Paint paint = new Paint();
                PorterDuffXfermode xfermode = new PorterDuffXfermode(Mode.SRC_OVER);
                paint.setXfermode(xfermode);
                canvas.drawBitmap(source, (float)(padded.getWidth() / 2 - source.getWidth() / 2), 0.0F, paint);
                File file = new File(filePath);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                FileOutputStream stream = null;

                try {
                    stream = new FileOutputStream(file);
                    padded.compress(CompressFormat.JPEG, 100, stream);
                    stream.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                } finally {
                    if (source != null) {
                        source.recycle();
                    }

                    if (padded != null) {
                        padded.recycle();
                    }

                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            } else {
                source = Bitmap.createBitmap(argbPixels, width, height, Config.ARGB_8888);
                padded = Bitmap.createBitmap(width, width, Config.ARGB_8888);
                Canvas canvas = new Canvas(padded);
                canvas.drawColor(-16777216);
                Paint paint = new Paint();
                PorterDuffXfermode xfermode = new PorterDuffXfermode(Mode.SRC_OVER);
                paint.setXfermode(xfermode);
                canvas.drawBitmap(source, 0.0F, (float)(padded.getHeight() / 2 - source.getHeight() / 2), paint);
                File file = new File(filePath);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                FileOutputStream stream = null;

                try {
                    stream = new FileOutputStream(file);
                    // Same quality-100 JPEG write as the other branches; an IOException returns
                    // early, but finally still recycles both bitmaps and closes the stream.
                    padded.compress(CompressFormat.JPEG, 100, stream);
                    stream.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                } finally {
                    if (source != null) {
                        source.recycle();
                    }

                    if (padded != null) {
                        padded.recycle();
                    }

                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        }
    }
}
