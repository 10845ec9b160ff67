/*
 * Connects a GLSurfaceView to an EapilInstance. It forwards YUV frames, mode changes, screenshots
 * and camera orientation, turns touches into render press, drag, pinch and release commands, and
 * reports either the first frame or a timeout. The constructors install this object as the view's
 * touch listener and build the instance. setDeviceInfo then initializes the render for a device,
 * and startPlayTimeoutTask arms a timer. The first call to update marks the first frame, calls
 * onVideoPlaying and cancels the timer; if the timer fires first, the timeout is reported instead.
 * The SDK callback methods here only log or do nothing.
 */
package com.velravik.video.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilSDKCallback;

import java.util.Timer;
import java.util.TimerTask;

public class EapilRenderHelper implements EapilSDKCallback, View.OnTouchListener {
    private static final String TAG = "EapilRenderHelper";
    private static final String WIDEMODE = "WIDEMODE";
    private static final String NORMALMODE = "NORMALMODE";
    private static final String PLANTMODE = "PLANTMODE";
    private static final String ORTHMODE = "ORTHMODE";
    private static final String VRMODE = "VRMODE";

    private EapilInstance mInstance;

    private SurfaceCallback mSurfaceCallback = new SurfaceCallback();
    /**
     * Compared by reference with VRMODE in the gesture code to turn off dragging and pinching.
     * start sets it to NORMALMODE.
     */
    private String current_mode;
    private Context mContext;
    /**
     * The two-finger distance measured on the first pinch move after onDown. A value of 0 means it
     * is not set yet, and onDown resets it to 0.
     */
    private float baseValue;
    private PointF startPoint = new PointF();
    private PointF startMovePoint = new PointF();
    private GestureDetector mGestureDetector;


    /**
     * Set to scaleMode during a two-finger move, which makes onScroll ignore drags, and changed to
     * moveMode on ACTION_UP. It starts at 0.
     */
    private int currentMode;
    private final static int scaleMode = 1;
    private final static int moveMode = 2;

    private GLSurfaceView mSurfaceView;

    private OnPlayerStateChangeListener mListener = null;
    private String devId;
    private boolean mIsFirstFrameRendered = false;


    public EapilRenderHelper(Context context, GLSurfaceView surfaceView) {
        mSurfaceView = surfaceView;
        mContext = context;
        surfaceView.setOnTouchListener(this);
        mGestureDetector = new GestureDetector(context, new MotionGestureListener());
        // The EapilInstance constructor starts SDK authorization and attaches its own renderer to
        // the view.
        mInstance = new EapilInstance(surfaceView);
    }

    public EapilRenderHelper(Context context, GLSurfaceView surfaceView, EapilRender render) {
        mSurfaceView = surfaceView;
        mContext = context;
        surfaceView.setOnTouchListener(this);
        mGestureDetector = new GestureDetector(context, new MotionGestureListener());
        mInstance = new EapilInstance(surfaceView, render);
    }

    public void setOnFrameTimeOutListener(OnFrameTimeOutListener listener) {
        mFrameOutListener = listener;
    }

    /**
     * Through setDevId, this initializes the render on first use and applies the device's video
     * type, so frames and mode changes take effect from then on.
     */
    public void setDeviceInfo(String id) {
        this.devId = id;
        init(devId);
    }

    public void renderPicture(String str5) {
        if(mInstance != null){
            mInstance.renderPictureByPath(str5);
        }
    }

    public void start() {
        current_mode = NORMALMODE;
        LogUtil.e(TAG, "EapilRenderHelper  start");
    }


    /**
     * Becomes true once a timeout has been reported or the timer has been stopped, which keeps a
     * late timer task from reporting after the first frame or after destroy.
     */
    private boolean mStopTimeoutTimer = false;

    /**
     * 是否已停止解码超时计时器
     */
    private boolean isStoppedTimeoutTimer() {
        return mStopTimeoutTimer;
    }

    private void setStoppedTimeoutTimer(boolean stopTimeoutTimer) {
        mStopTimeoutTimer = stopTimeoutTimer;
    }

    private OnFrameTimeOutListener mFrameOutListener = null;
    private Timer mPlayTimeoutTimer = null;

    /**
     * 开始解码超时计时器,并开始进行超时等候
     */
    public void startPlayTimeoutTask(final long timeout) {
        LogUtil.e("dwj12345", "normalRender:startPlayTimeoutTask,timeout = " + timeout);
        // The timer is created lazily. Each call adds another one-shot task to the same timer.
        if (mPlayTimeoutTimer == null) {
            mPlayTimeoutTimer = new Timer();
        }

        setStoppedTimeoutTimer(false);
        mPlayTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's thread. The flag is checked again on the main thread, so a
                // stop that happens between the timer firing and the posted runnable running
                // suppresses the report.
                if (!isFirstFrameRendered()) {
                    //第一帧预览图没显示出来
                    //超时
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isStoppedTimeoutTimer()) {
                                notifyPlayTimeout();
                                setStoppedTimeoutTimer(true);
                            }
                        }
                    });
                }
            }
        }, timeout);
    }

    /**
     * A frame-timeout listener takes precedence. The state listener's onVideoTimout is called only
     * when no such listener is set.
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


    /**
     * A cancelled Timer cannot schedule tasks again, so the field is set to null and the next
     * startPlayTimeoutTask creates a new timer.
     */
    private void stopPlayTimeoutTask() {
        if (mPlayTimeoutTimer != null) {
            mPlayTimeoutTimer.purge();
            mPlayTimeoutTimer.cancel();
            mPlayTimeoutTimer = null;
        }
        setStoppedTimeoutTimer(true);
    }


    private void init(String devId) {
        if (mInstance != null) {
            mInstance.setDevId(devId);
        }
    }

    public SurfaceCallback getSurfaceCallback() {
        return mSurfaceCallback;
    }


    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Only the timeout timer is stopped here. This method does not call destroy on the
     * EapilInstance.
     */
    public void destroy() {
        EapilInstance instance = mInstance;
        stopPlayTimeoutTask();
    }

    @Override
    public void onAuthFailed() {
        Log.e(TAG, "onAuthFailed");
    }

    @Override
    public void onAuthSuccess() {

    }

    @Override
    public void onSaveFileSuccess() {
        Log.e(TAG, "onSaveFileSuccess");
    }

    @Override
    public void onLoadTemplateSuccess() {
        Log.e(TAG, "onLoadTemplateSuccess");
    }

    @Override
    public void onLoadTemplateFailed() {
        Log.e(TAG, "onLoadTemplateFailed");
    }

    @Override
    public void onAppKeyExpired() {
        Log.e(TAG, "onAppKeyExpired");

    }

    @Override
    public void onAutoCalSuccess(String s) {

    }

    @Override
    public void onAutoCallFailed() {

    }

    @Override
    public void onRenderFirstFrameSuccess() {

    }

    @Override
    public void onMarkerPicCallback(Bitmap bitmap) {
    }

    @Override
    public void onSaveFileSuccessWithBitmap(Bitmap bitmap) {
    }

    /**
     * Passes 1 to onVideoPlaying, and only when a state listener is set.
     */
    public void notifyFirstFrameRendered() {
        if (mListener != null) {
            LogUtil.e("mRenderTargetRect", "notifyFirstFrameRendered ");
            mListener.onVideoPlaying(1);
        }
    }

    public class SurfaceCallback implements SurfaceHolder.Callback {
        private SurfaceCallback() {
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {

        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        }
    }

    private class MotionGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Dragging is skipped in VR mode and while a pinch is active. The render receives e2's
            // current position truncated to whole pixels, not distanceX or distanceY.
            if (current_mode != VRMODE) {
                if (currentMode == scaleMode)
                    return true;

                float x = e2.getX();
                float y = e2.getY();
                startMovePoint.x = x;
                startMovePoint.y = y;
                mInstance.getRender().renderButtonMove((int) x, (int) y);
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent ev) {
            // Resetting baseValue makes each new touch sequence measure its pinch from a fresh
            // distance.
            baseValue = 0;
            startMovePoint.x = startPoint.x = ev.getX();
            startMovePoint.y = startPoint.y = ev.getY();

            int tmpx = (int) startPoint.x;
            int tmpy = (int) startPoint.y;
            mInstance.getRender().renderButtonDown(tmpx, tmpy);
            return true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The two-finger branch returns early, so the ACTION_UP handling below does not run for
        // it.
        if (event.getAction() == MotionEvent.ACTION_MOVE && current_mode != VRMODE
                && event.getPointerCount() == 2) {
            currentMode = scaleMode;
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            // For example, fingers at (0,0) and (300,400) give a distance of 500.
            float value = (float) Math.sqrt(x * x + y * y);   // 计算两点的距离
            if (baseValue == 0) {
                // The first measurement becomes the base. After that, changes of less than 10 px
                // from the base are ignored.
                baseValue = value;
            } else if (value - baseValue >= 10 || value - baseValue <= -10) {
                // The ratio is measured from the first two-finger distance, not the previous
                // event. Spreading from 200 to 300 px gives 1.5 and a step of 45; pinching to 100
                // px gives 0.5 and a step of -45.
                float scale = value / baseValue;   // 当前两点间的距离除以手指落下时两点间的距离就是需要缩放的比例。
                // The cast to short truncates the step: a ratio of 1.25 gives 37.5, which becomes
                // 37.
                if (scale > 1) {
                    mInstance.getRender().renderButtonScale((short) (scale * 30));
                } else {
                    mInstance.getRender().renderButtonScale((short) (-(2 - scale) * 30));
                }
            }
            return true;
        } else {
            // Multi-pointer events other than moves, such as a second finger going down, never
            // reach the gesture detector.
            if (event.getPointerCount() < 2) {
                mGestureDetector.onTouchEvent(event);
            }
        }

        // ACTION_UP arrives only when the last finger lifts. It sends the release and ends pinch
        // mode.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            mInstance.getRender().renderButtonUp();
            if (currentMode == scaleMode) {
                currentMode = moveMode;
            }
        }
        return true;
    }

    /**
     * Every frame is forwarded to the instance. Only the first one triggers the notification and
     * stops the timer, because only setFirstFrameRendered clears the flag.
     */
    public void update(byte[] yuv, int width, int height) {
        if (mInstance != null) {
            mInstance.render(yuv, width, height);
        }

        if (!isFirstFrameRendered()) {
            setFirstFrameRendered(true);
            notifyFirstFrameRendered();
            stopPlayTimeoutTask();
        }
    }

    public void changeRotateVR(float xPos, float yPos, float scale) {
        if (mInstance != null) {
            mInstance.renderRotateVR(xPos, yPos, scale);
        }
    }

    /**
     * This is the helper's own copy of the mode, returned by getCurrentMode. It is set alongside
     * the instance's copy in changeMode.
     */
    private EapilMode mCurrentMode = EapilMode.BALL;

    public enum EapilMode {
        BALL(0),
        WIDESCREEN(1),
        PLANET(2),
        VR(3),
        NORMAL(101),
        FOUR(102);

        int code;

        EapilMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Any unknown code maps to BALL, so 50 gives BALL.
         */
        public static EapilMode getMode(int code) {
            switch (code) {
                case 0:
                    return BALL;
                case 1:
                    return WIDESCREEN;
                case 2:
                    return PLANET;
                case 3:
                    return VR;
                case 101:
                    return NORMAL;
                case 102:
                    return FOUR;
                default:
                    return BALL;
            }
        }
    }

    public void changeMode(EapilMode mode) {
        mCurrentMode = mode;
        if (mInstance != null) {
            Log.d("renderMode", "eapilhelper mode = " + mCurrentMode);
            mInstance.renderMode(mCurrentMode);
        }
    }

    public EapilMode getCurrentMode() {
        return mCurrentMode;
    }

    public void screenShot(String filePath, boolean shouldRenderSync) {
        if (mInstance != null) {
            mInstance.screenShot(filePath, shouldRenderSync);
        }
    }

    /**
     * This does nothing until the render has been initialized through setDeviceInfo or
     * renderPicture.
     */
    public void setCameraOrientation(EapilInstance.CameraOrientation orientation) {
        if (mInstance != null) {
            mInstance.renderOrientation(orientation);
        }
    }

    public void setFirstFrameRendered(boolean firstFrameRendered) {
        mIsFirstFrameRendered = firstFrameRendered;
    }

    public boolean isFirstFrameRendered() {
        return mIsFirstFrameRendered;
    }

}
