/*
 * Routes decoded frames and fisheye settings to one of two renderers, a normal fisheye renderer
 * and a four-split render proxy, and reports playback progress to listeners. The setters for
 * orientation, cut radius, configuration and camera type push the value to each renderer that is
 * set. render and the getters use only the renderer chosen by the mode from setFishShowMode. The
 * first frame after the flag is cleared fires the playing callback and cancels the timeout from
 * startPlayTimeoutTask; if no frame arrives in time, the timer posts a timeout notice to the main
 * thread.
 */
package com.velravik.video.sdk.helper;

import android.os.Handler;
import android.os.Looper;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.player.FishMode;
import com.velravik.video.view.opengl.VelravikRenderer;
import com.galvotra.fisheye.render.FishEyeRender;
import com.galvotra.fisheye.view.FourSplitFishView;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

public class FisheyeRenderHelper {

    private static final long DEFAULT_PLAY_TIME_OUT_TIME = 30*1000;
    private VelravikRenderer mFisheyeRender;
    private FourSplitFishView.RenderProxy mFourSplitRenderProxy;
    private OnPlayerStateChangeListener mListener = null;
    private OnFrameTimeOutListener mFrameOutListener = null;
    /**
     * Set true by render on the first frame and cleared only through setFirstFrameRendered(false);
     * while true, render sends no playing callback and a pending timeout task does nothing.
     */
    private boolean mIsFirstFrameRendered = false;
    private Timer mPlayTimeoutTimer = null;
    private int mChannelNo = 0;
    private int mVideoWidth;
    private int mVideoHeight;
    private String mDeviceId;
    /**
     * Guards the main-thread timeout post: false once a timeout is scheduled, true after it fires
     * or the timer is stopped, so a timeout already posted but not yet run is dropped.
     */
    private boolean mStopTimeoutTimer = false;
    private FishMode mFishMode = FishMode.NORMAL;
    private FishEyeRender.CameraType mCameraType = FishEyeRender.CameraType.TYPE_AUTO;
    private FishEyeRender.DisplayScene mOrientation = FishEyeRender.DisplayScene.DOME_HORIZONTAL;

    public FisheyeRenderHelper(VelravikRenderer fisheyeRender, String deviceId) {
        this.mFisheyeRender = fisheyeRender;
        this.mDeviceId = deviceId;
    }

    public void setChannel(int channel) {
        this.mChannelNo = channel;
    }

    public void setFisheyeRender(VelravikRenderer fisheyeRender){
        this.mFisheyeRender = fisheyeRender;
    }

    // 设置鱼眼的渲染模式 四分割/普通鱼眼
    public void setFishShowMode(FishMode fishMode){
        // Picks the renderer used by render, getFishEyeOrientation and getCurrConfigText; the
        // setters still update both renderers whatever the mode.
        mFishMode = fishMode;
    }


    // 设置鱼眼的4分割渲染器
    public void setFisheyeFourSplitRender(FourSplitFishView.RenderProxy renderProxy){
        mFourSplitRenderProxy = renderProxy;
    }

    // 设置鱼眼的显示类型
    public void setFishEyeOrientation(FishEyeRender.DisplayScene orientation){
        mOrientation = orientation;
        if (mFourSplitRenderProxy != null){
            mFourSplitRenderProxy.setFishEyeOrientation(orientation);
        }

        if (mFisheyeRender != null){
            mFisheyeRender.setFishEyeOrientation(orientation);
        }
    }

    // 获取鱼眼的显示类型
    public FishEyeRender.DisplayScene getFishEyeOrientation(){
        if (mFishMode == FishMode.FOUR_SPLIT){
            if (mFourSplitRenderProxy != null){
                return mFourSplitRenderProxy.getFishEyeOrientation();
            }
        }else{
            if (mFisheyeRender != null){
                return mFisheyeRender.getFishEyeOrientation();
            }
        }

        // Returned when the renderer chosen by the mode is not set.
        return FishEyeRender.DisplayScene.DOME_VERTICAL ;
    }

    // 设置鱼眼的裁切半径
    public void setFisheyeCutRadius(int radius){
        if (mFourSplitRenderProxy != null){
            mFourSplitRenderProxy.setCutRadiusPx(radius);
        }

        if (mFisheyeRender != null){
            mFisheyeRender.setCutRadiusPx(radius);
        }
    }

    // 获取当前配置
    public String getCurrConfigText(){
        if (mFishMode == FishMode.FOUR_SPLIT){
            if (mFourSplitRenderProxy != null){
                return mFourSplitRenderProxy.getCurrConfigText();
            }
        }else{
            if (mFisheyeRender != null){
                return mFisheyeRender.getCurrConfigText();
            }
        }

        // Also null when the renderer chosen by the mode is not set.
        return null;
    }

    // 设置鱼眼的配置信息
    public void setFishConfigure(FishEyeRender.DataSourceType type, String configure){
        if (mFourSplitRenderProxy != null){
            mFourSplitRenderProxy.setFishConfigure(type,configure);
        }

        if (mFisheyeRender != null){
            mFisheyeRender.setFishConfigure(type,configure);
        }
    }

    public void setFishConfigure(FishEyeRender.DataSourceType type, FishEyeRender.FishConfigure configure){
        if (mFourSplitRenderProxy != null){
            mFourSplitRenderProxy.setFishConfigure(type,configure);
        }

        if (mFisheyeRender != null){
            mFisheyeRender.setFishConfigure(type,configure);
        }
    }

    // 设置鱼眼的摄像头类型 (默认自动识别)
    public void setCameraType(FishEyeRender.CameraType cameraType){
        mCameraType = cameraType;
        if (mFourSplitRenderProxy != null){
            mFourSplitRenderProxy.setCameraType(cameraType);
        }

        if (mFisheyeRender != null){
            mFisheyeRender.setCameraType(cameraType);
        }
    }

    // 调用鱼眼的渲染模块更新数据
    public void render(int width, int height, ByteBuffer byteBuffer) {
        // Resets the position to zero so the renderer reads the frame from its first byte even if
        // the buffer was read before.
        byteBuffer.rewind();

        if (mFishMode == FishMode.FOUR_SPLIT){
            if (mFourSplitRenderProxy != null){
                mFourSplitRenderProxy.update(byteBuffer,width,height);
            }
        }else{
            if (mFisheyeRender != null){
                mFisheyeRender.update(byteBuffer,width,height);
            }
        }

        // The flag stays true afterwards, so the playing callback and the timer stop happen only
        // for the first frame of a playback.
        if (!isFirstFrameRendered()) {
            setFirstFrameRendered(true);
            notifyFirstFrameRendered();
            stopPlayTimeoutTask();
        }
    }

    public void release(){
        if (mFourSplitRenderProxy != null){
            // Nulled after destory so later setters, getters and render skip it instead of
            // reaching a destroyed renderer.
            mFourSplitRenderProxy.destory();
            mFourSplitRenderProxy = null;
        }

        if (mFisheyeRender != null){
            mFisheyeRender.destory();
            mFisheyeRender = null;
        }

        // Also marks the timeout as stopped, so a timeout already posted to the main thread does
        // nothing.
        stopPlayTimeoutTask();
    }

    public void setFirstFrameRendered(boolean firstFrameRendered) {
        mIsFirstFrameRendered = firstFrameRendered;
    }

    public void setOnFrameTimeOutListener(OnFrameTimeOutListener frameOutListener){
        this.mFrameOutListener = frameOutListener;
    }

    public boolean isFirstFrameRendered() {
        return mIsFirstFrameRendered;
    }

    private boolean isStoppedTimeoutTimer() {
        return mStopTimeoutTimer;
    }

    private void setStoppedTimeoutTimer(boolean mStopTimeoutTimer) {
        this.mStopTimeoutTimer = mStopTimeoutTimer;
    }

    public void notifyFirstFrameRendered() {
        if (mListener != null) {
            LogUtil.e("mRenderTargetRect", "notifyFirstFrameRendered ");
            mListener.onVideoPlaying(1);
        }
    }

    public void startPlayTimeoutTask(long delayTime){
        // A timer left from an earlier call is reused, so each call adds one more task;
        // stopPlayTimeoutTask cancels all of them.
        if (mPlayTimeoutTimer == null) {
            mPlayTimeoutTimer = new Timer();
        }

        setStoppedTimeoutTimer(false);
        mPlayTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's own thread; if a frame arrived during the delay, no timeout
                // is reported.
                if (isFirstFrameRendered()) {
                    return;
                }
                // The listener is called on the main thread, and the stopped flag is checked there
                // because stopPlayTimeoutTask may run between the post and its execution.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isStoppedTimeoutTimer()) {
                            notifyPlayTimeout();
                            setStoppedTimeoutTimer(true);
                        }
                    }
                });

            }
        }, delayTime);
    }

    private void stopPlayTimeoutTask() {
        if (mPlayTimeoutTimer != null) {
            // A cancelled Timer cannot schedule again, so the field is nulled and the next
            // startPlayTimeoutTask creates a new one.
            mPlayTimeoutTimer.purge();
            mPlayTimeoutTimer.cancel();
            mPlayTimeoutTimer = null;
        }
        setStoppedTimeoutTimer(true);
    }

    public void notifyPlayTimeout() {
        // Only one listener hears a timeout: the frame-timeout listener when set, otherwise the
        // player state listener.
        if (mFrameOutListener != null){
            mFrameOutListener.onFrameTimeOut();
        }else if (mListener != null) {
            LogUtil.e("mRenderTargetRect", "notifyPlayTimeout ");
            mListener.onVideoTimout();
        }
    }

    public void notifyVideoSizeChange(){
        if (mListener != null) {
            // Reports the channel from setChannel and the size last given to setVideoSize; each is
            // 0 until set.
            mListener.onVideoSizeChange(mChannelNo,mVideoWidth,mVideoHeight);
        }
    }

    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener){
        this.mListener = listener;
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    // 设置4分割的角度配置
    public void setFourSplitAngleConfig(String json){
        // Ignored unless the four-split mode is chosen and its proxy is set.
        if (mFishMode == FishMode.FOUR_SPLIT && mFourSplitRenderProxy != null){
            mFourSplitRenderProxy.setCurrentAngleConfig(json);
        }
    }

    // 获取4分割的配置信息
    public String getFourSplitAngleConfig(){
        if (mFishMode == FishMode.FOUR_SPLIT && mFourSplitRenderProxy != null){
          return mFourSplitRenderProxy.getCurrentAngleConfig();
        }

        // Empty string rather than null when the four-split mode or proxy is missing.
        return "";
    }

}
