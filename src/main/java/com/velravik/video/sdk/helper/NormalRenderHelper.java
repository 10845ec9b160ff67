/*
 * Draws raw ARGB_8888 video frames onto a TextureView. render copies each frame into a reusable
 * bitmap sized by setVideoSize, then draws it into a target rectangle picked by the render
 * orientation, optionally cropped to a clip rectangle from gesture handling. A play-timeout timer
 * posts a timeout notification on the main thread unless a first render happens first; that first
 * render notifies the listener and cancels the timer. stop flags the helper as stopped, drops the
 * state listener and recycles the bitmap, so later render calls return at once. Bitmap
 * replacement, drawing and stop share the object lock.
 */
package com.velravik.video.sdk.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.view.TextureView;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.callback.OnWindowSizeChangeListener;
import com.velravik.video.sdk.constant.RenderOrientation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

public class NormalRenderHelper implements OnWindowSizeChangeListener {
    private static final long DEFAULT_PLAY_TIME_OUT_TIME = 30 * 1000L;
    private static final RenderOrientation DEFALUT_ORIENTATION = RenderOrientation.FULL;
    /**
     * Video and window sizes start at -1 until a size is set or read from the view.
     */
    private int mVideoWidth = -1;
    private int mVideoHeight = -1;
    private int mRenderWindowWidth = -1;
    private int mRenderWindowHeight = -1;
    /**
     * Destination area in view pixels; stays null until adjustRenderRect sees an orientation and a
     * non-zero window size.
     */
    private Rect mRenderTargetRect = null;
    /**
     * Scratch rectangle handed to lockCanvas, so the dirty-rect argument can change without
     * touching mRenderTargetRect.
     */
    private Rect mLocakcanvasRest = null;
    private TextureView mTextureView;
    private RenderOrientation mOrientation = null;
    private int mChannel = 0;
    private OnPlayerStateChangeListener mListener = null;
    private OnFrameTimeOutListener mFrameOutListener = null;
    private boolean mIsFirstFrameRendered = false;
    private Timer mPlayTimeoutTimer = null;
    private String mDevId;
    private boolean mIsStopped = false;
    /**
     * True once a timeout has been delivered or the timer has been stopped; the posted runnable
     * checks it so a timeout is reported at most once per start.
     */
    private boolean mStopTimeoutTimer = false;
    private Bitmap mRenderBitmap;
    /**
     * Source area inside the bitmap for drawBitmap; null draws the whole bitmap. It is written
     * from the gesture callback, hence volatile.
     */
    private volatile Rect mClipBoundRect;
    private GestureHandler mGestureHandler;
    private boolean mIsMutilChannel = false;
    private File mFile = null;
    /**
     * Counts writes by writeDataIntoFile, which stops after the first one.
     */
    private int writeTime = 0;

    public NormalRenderHelper(TextureView textureView, boolean isMutilChannel, String devId) {
        this.mTextureView = textureView;
        this.mIsMutilChannel = isMutilChannel;
        mDevId = devId;
    }

    /**
     * Call before render: without a bitmap, render copies and draws nothing. The bitmap is rebuilt
     * only when the size changes; 1280x720 needs 1280*720*4 = 3,686,400 bytes.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        adjustRenderBitmap(mVideoWidth, mVideoHeight);
        if (mGestureHandler != null) {
            mGestureHandler.updateVideoSize(mVideoWidth, mVideoHeight);
        }
    }

    public void setChannel(int channel) {
        mChannel = channel;
    }

    public int getChannel() {
        return mChannel;
    }

    public void setFirstFrameRendered(boolean isFirstFrameRendered) {
        mIsFirstFrameRendered = isFirstFrameRendered;
    }

    public void setOnFrameTimeOutListener(OnFrameTimeOutListener listener) {
        mFrameOutListener = listener;
    }

    public boolean isFirstFrameRendered() {
        return mIsFirstFrameRendered;
    }

    public void notifyFirstFrameRendered() {
        if (mListener != null) {
            mListener.onVideoPlaying(mChannel);
        }
    }

    /**
     * The frame-timeout listener takes precedence, and the state listener hears of the timeout
     * only when none is set.
     */
    public void notifyPlayTimeout() {
        if (mFrameOutListener != null) {
            mFrameOutListener.onFrameTimeOut();
        } else {
            if (mListener != null) {
                LogUtil.e("dwj12345", "normalRender:notifyPlaytimeout");
                mListener.onVideoTimout();
            }
        }
    }

    public void notifyVideoSizeChange() {
        if (mListener != null) {
            mListener.onVideoSizeChange(mChannel, mVideoWidth, mVideoHeight);
        }
    }

    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
        mListener = listener;
    }

    /**
     * Skips the work when the size is unchanged. adjustRenderRect then overwrites these values
     * with the TextureView's own size whenever a view is present.
     */
    public void updateRenderWindowSize(int width, int height) {
        if (mRenderWindowWidth != width || mRenderWindowHeight != height) {
            mRenderWindowWidth = width;
            mRenderWindowHeight = height;
            adjustRenderRect();
        }
    }

    /**
     * Keeps the current bitmap if it already matches. On OutOfMemoryError it recycles the old one,
     * requests GC and retries once; a second failure propagates. The size-change notification
     * fires only after a new bitmap is made.
     */
    private synchronized void adjustRenderBitmap(int width, int height) {
        if (mRenderBitmap != null && mRenderBitmap.getWidth() == width && mRenderBitmap.getHeight() == height) return;
        try {
            mRenderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            if (mRenderBitmap != null) mRenderBitmap.recycle();
            mRenderBitmap = null;
            System.gc();
            mRenderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        notifyVideoSizeChange();
    }

    /**
     * Each call schedules one more task on the same Timer, and earlier tasks stay scheduled. The
     * timer thread checks the first-frame flag, then the main thread checks the stopped flag, so a
     * stop between the two suppresses the notification.
     */
    public void startPlayTimeoutTask(long timeDelay) {
        LogUtil.e("dwj12345", "normalRender:startPlayTimeoutTask,timeout = " + timeDelay);
        if (mPlayTimeoutTimer == null) {
            mPlayTimeoutTimer = new Timer();
        }
        setStoppedTimeoutTimer(false);
        mPlayTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!NormalRenderHelper.this.isFirstFrameRendered()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (!NormalRenderHelper.this.isStoppedTimeoutTimer()) {
                                NormalRenderHelper.this.notifyPlayTimeout();
                                setStoppedTimeoutTimer(true);
                            }
                        }
                    });
                }
            }
        }, timeDelay);
    }

    /**
     * A cancelled Timer cannot schedule again, so the reference is cleared and the next
     * startPlayTimeoutTask creates a fresh one.
     */
    private void stopPlayTimeoutTask() {
        if (mPlayTimeoutTimer != null) {
            mPlayTimeoutTimer.purge();
            mPlayTimeoutTimer.cancel();
            mPlayTimeoutTimer = null;
        }
        setStoppedTimeoutTimer(true);
    }

    /**
     * Quadrants use >>1 to halve. With a 1080x1920 window, TOP_RIGHT gives Rect(540, 0, 1080,
     * 960); an odd width such as 1081 also splits at 540. With no orientation or a zero dimension,
     * the previous rectangle is kept.
     */
    public void adjustRenderRect() {
        if (mTextureView != null) {
            mRenderWindowWidth = mTextureView.getWidth();
            mRenderWindowHeight = mTextureView.getHeight();
        }
        if (mOrientation != null && mRenderWindowHeight != 0 && mRenderWindowWidth != 0) {
            switch (mOrientation) {
                case FULL:
                    mRenderTargetRect = new Rect(0, 0, mRenderWindowWidth, mRenderWindowHeight);
                    break;
                case TOP_LEFT:
                    mRenderTargetRect = new Rect(0, 0, mRenderWindowWidth >> 1, mRenderWindowHeight >> 1);
                    break;
                case TOP_RIGHT:
                    mRenderTargetRect = new Rect(mRenderWindowWidth >> 1, 0, mRenderWindowWidth, mRenderWindowHeight >> 1);
                    break;
                case BOTTOM_LEFT:
                    mRenderTargetRect = new Rect(0, mRenderWindowHeight >> 1, mRenderWindowWidth >> 1, mRenderWindowHeight);
                    break;
                case BOTTOM_RIGHT:
                    mRenderTargetRect = new Rect(mRenderWindowWidth >> 1, mRenderWindowHeight >> 1, mRenderWindowWidth, mRenderWindowHeight);
                    break;
            }
        }
        //如果有支持缩放拖动就更新下数据
        if (mGestureHandler != null) {
            // The gesture handler gets the full window size, not the quadrant size.
            mGestureHandler.updateRenderSize(mRenderWindowWidth, mRenderWindowHeight);
        }

    }

    /**
     * Recomputes the target at once, but nothing is drawn until the next render.
     */
    public void setRenderOrientation(RenderOrientation orientation) {
        this.mOrientation = orientation;
        adjustRenderRect();
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public synchronized void render(ByteBuffer buf) {
        if (isStopped()) return;
        Canvas canvas = null;
        try {
            if (buf != null) {
                buf.rewind();
                if (mRenderBitmap != null) {
                    mRenderBitmap.copyPixelsFromBuffer(buf);
                }
            }
            if (mRenderTargetRect == null) {
                adjustRenderRect();
            }
            if (mRenderBitmap != null && mRenderTargetRect != null && mTextureView != null) {
                if (mLocakcanvasRest == null) {
                    mLocakcanvasRest = new Rect();
                }
                mLocakcanvasRest.set(mRenderTargetRect); //不能直接用mRenderTargetRect进行使用,lockCanvas会修改它,最终导致绘制结果不对
                canvas = mTextureView.lockCanvas(mLocakcanvasRest);
                if (canvas != null) {
                    canvas.drawBitmap(mRenderBitmap, mClipBoundRect, mRenderTargetRect, null);
                }
            }
        } catch (Exception e) {
            LogUtil.e("TextureTest", "e ;  " + e.getMessage());
            e.printStackTrace();
            SystemClock.sleep(5);
        } finally {
            if (canvas != null) {
                try {
                    mTextureView.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The first call after a start counts as the first frame even if nothing was drawn, for
        // example while the bitmap is still null.
        if (!isFirstFrameRendered()) {
            setFirstFrameRendered(true);
            notifyFirstFrameRendered();
            stopPlayTimeoutTask();
        }

    }


    /**
     * Clearing the listener first means stopPlayTimeoutTask and any pending post cannot notify it.
     * No method here clears mIsStopped, so render stays disabled for this instance.
     */
    public synchronized void stop() {
        mIsStopped = true;
        mListener = null;
        stopPlayTimeoutTask();
        if (mRenderBitmap != null && !mRenderBitmap.isRecycled()) {
            mRenderBitmap.recycle();
        }
        mRenderBitmap = null;
        System.gc();
    }

    private boolean isStopped() {
        return mIsStopped;
    }

    private boolean isStoppedTimeoutTimer() {
        return mStopTimeoutTimer;
    }

    private void setStoppedTimeoutTimer(boolean mDestroyTimeoutTimer) {
        mStopTimeoutTimer = mDestroyTimeoutTimer;
    }

    /**
     * 黑场屏幕
     */
    public synchronized void drawBlack() {
        Canvas canvas = null;
        try {
            if (mRenderTargetRect == null) {
                adjustRenderRect();
            }
            if (mRenderTargetRect != null && mTextureView != null) {
                if (mLocakcanvasRest == null) {
                    mLocakcanvasRest = new Rect();
                }
                mLocakcanvasRest.set(mRenderTargetRect); //不能直接用mRenderTargetRect进行使用,lockCanvas会修改它,最终导致绘制结果不对

                canvas = mTextureView.lockCanvas(mLocakcanvasRest);
                if (canvas != null) {
                    canvas.drawColor(Color.BLACK);
                }
            }
        } catch (Exception e) {
            LogUtil.e("TextureTest", "e ;  " + e.getMessage());
            e.printStackTrace();
            SystemClock.sleep(5);
        } finally {
            if (canvas != null) {
                try {
                    mTextureView.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null dirty rectangle locks the whole surface, so every quadrant is cleared.
     */
    public synchronized void drawAllBlack() {
        Canvas canvas = null;
        try {
            if (mTextureView != null) {
                canvas = mTextureView.lockCanvas(null);
                if (canvas != null) {
                    canvas.drawColor(Color.BLACK);
                }
            }
        } catch (Exception e) {
            LogUtil.e("TextureTest", "e ;  " + e.getMessage());
            e.printStackTrace();
            SystemClock.sleep(5);
        } finally {
            if (canvas != null) {
                try {
                    mTextureView.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onWindowSizeChange(int windowWidth, int windowHeight) {
        //窗口尺寸变化时更新render区域
        updateRenderWindowSize(windowWidth, windowHeight);
    }


    /**
     * 交给GestureHandler计算拖拽或缩放后的裁剪区域并重新绘制
     */
    public synchronized void setDragAndScaleBound(boolean isDrag, PointF dragDelta, PointF scaleCenter, float value) {
        if (mGestureHandler == null) {
            mGestureHandler = new GestureHandler(mVideoWidth, mVideoHeight, mRenderWindowWidth, mRenderWindowHeight);
            mGestureHandler.setGestureResultCallback(new GestureHandler.GestureResultCallback() {
                @Override
                public void dragOrScale(Rect rect) {
                    mClipBoundRect = rect;
                    render(null);
                }
            });
        }
        if (isDrag) {
            mGestureHandler.drag(dragDelta, value);
        } else {
            mGestureHandler.scale(scaleCenter, value);
        }
    }


    /**
     * For 640x480 the path is video_640_480.png in external storage. mFile is set only when the
     * file is newly created; an existing file leaves it unchanged.
     */
    public void createFileIfNotExists(int width, int height) {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "video_" + width + "_" + height + ".png");
        if (!file.exists()) {
            try {
                file.createNewFile();
                mFile = file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Writes at most one PNG per helper, at quality 100. A null file returns without counting as a
     * write, and the stream is closed by try-with-resources.
     */
    public void writeDataIntoFile(File file, Bitmap bitmap) {
        if (file != null) {
            if (writeTime == 1) return;
            writeTime++;
            // 构建FileOutputStream对象,文件不存在会自动新建
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the live bitmap, not a copy; stop recycles it and sets the field to null.
     */
    public synchronized Bitmap getRenderBitmap() {
        return mRenderBitmap;
    }

}
