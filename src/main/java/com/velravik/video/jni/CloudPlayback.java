/*
 * Java side of a native cloud-record player. It loads the danalecloudplay library, forwards init,
 * play, write, pause, resume, stop and uninit to native methods, and has three private callback
 * methods that report errors, playback end and played time to listeners. A session of 0 means not
 * initialised: playByVideoRaw, writeDataBytes, stop and uninit return early then, and uninit sets
 * it back to 0. The error, time and state listeners are held through weak references, so the
 * caller must keep them reachable.
 */
package com.velravik.video.jni;

import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlayedTimeCallback;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class CloudPlayback {
    static {
        System.loadLibrary("danalecloudplay");
    }

    /**
     * Among the Java methods, only uninit writes this field, setting it back to 0.
     */
    public long session;

    public interface AudioReceiver{
        void onReceiveAudio(byte[] pcm);
    }

    public interface VideoRawReceiver extends Serializable
    {
        void onReceive(int iChannel, int iMediaType, long nTimeStamp, boolean bKeyFrame, byte[] pData);
    }

    public static class RecordFrameData{
        public int channel;
        public int format;
        public long timeStamp;
        public boolean isKeyFrame;
        public byte[] data;

        @Override
        public String toString()
        {
            // Reads data.length, so data must be non-null when this is called.
            return "RecordFrameData: channel = " + channel + "; format = " + format + "; timeStamp = " + timeStamp + "; isKeyFrame = " + isKeyFrame + "; data.size = " + data.length;
        }

    }


    public interface ErrorListener{
        void onError(CloudPlayback cloudPlayback);
    }


    public interface OnPlaybackEndListener{
        void onPlaybackEnd(CloudPlayback c);
    }

    /**
     * These are weak references: a listener held only here can be collected, and its callback is
     * then silently skipped.
     */
    private WeakReference<ErrorListener> weakRefErrorListener;
    private WeakReference<OnCloudRecordPlaybackStateListener> weakRefStateListener;
    // 设置回调接口到这里
    public void setOnErrorListener(ErrorListener listener){
        weakRefErrorListener = new WeakReference<>(listener);
    }

    public void setOnPlaybackStateListener(OnCloudRecordPlaybackStateListener l) {
        this.weakRefStateListener = new WeakReference<>(l);
    }

    private WeakReference<OnCloudRecordPlayedTimeCallback> weakRefPlayedTimeCallback;
    /**
     * Held strongly, unlike the weak listener set through setOnPlaybackStateListener.
     * nativePlaybackEnd notifies both, so a listener registered through both setters receives
     * onPlaybackEnd twice.
     */
    private OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener;

    public void setOnCloudRecordPlayedTimeCallback(OnCloudRecordPlayedTimeCallback c) {
        this.weakRefPlayedTimeCallback = new WeakReference<>(c);
    }

    public void setOnCloudRecordPlaybackStateListener(
            OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener) {
        this.onCloudRecordPlaybackStateListener = onCloudRecordPlaybackStateListener;
    }

    public boolean init(int readTimeoutS) {

        return nativeInit(readTimeoutS);
    }


    public int playByVideoRaw(boolean loop, VideoRawReceiver receiver, AudioReceiver audioReceiver){
        // Returns -1 without calling native code when not initialised or when either receiver is
        // null; otherwise returns the native result.
        if(session == 0L || receiver == null || audioReceiver == null){
            return -1;
        }

        return nativePlayByVideoRaw(loop, receiver, audioReceiver);
    }


    public boolean writeDataBytes(String url, int channel, int format, byte[] data, int len, boolean isOver,
                                  boolean isIOTimeoutClosed) {
        // With session 0 or null data nothing is written, yet true is returned, the same as for a
        // native result of 0.
        if(this.session == 0L || data == null){
            return true;
        }
        // This native method is synchronized, so concurrent writes on one instance run one at a
        // time and also exclude nativeStop.
        int ret = nativeWriteBytes(url, channel, format, data, len, isOver, isIOTimeoutClosed);
        return ret == 0;
    }

    /**
     * pause and resume call native code without checking session.
     */
    public void pause() {
        nativePause();
    }

    public void resume() {
        nativeResume();
    }

    /**
     * 关闭播放器
     */
    public void stop(){
        if(session == 0L) return;
        nativeStop();
    }

    /**
     * @return 默认返回 0, 说明函数调用成功,否则为失败
     * <br/> -1, session == 0L
     */

    public int uninit() {
        if(session == 0L) return -1;
        int ret = nativeUninit();
        // Reset after the native call, so a second uninit returns -1 and later stop, play and
        // write calls return early.
        session = 0L;
        return ret;
    }

    private native int nativePlayByVideoRaw(boolean loop, VideoRawReceiver receiver, AudioReceiver audioReceiver);

    private native boolean nativeInit(int readTimeoutS);
    private synchronized native int nativeWriteBytes(String url, int channel, int format, byte[] data, int len, boolean isOver, boolean isIOTimeoutClosed);

    private native void nativePause();
    private native void nativeResume();
    private synchronized native void nativeStop();
    private native int nativeUninit();

    private void nativeErrorCallBack() {
        if (this.weakRefErrorListener != null) {
            ErrorListener listener = this.weakRefErrorListener.get();
            if (listener != null){
                listener.onError(this);
            }
        }
    }

    private void nativePlaybackEnd() {
        if (this.weakRefStateListener != null) {
            OnCloudRecordPlaybackStateListener onPlaybackEndListener = this.weakRefStateListener.get();
            if (onPlaybackEndListener != null) {
                onPlaybackEndListener.onPlaybackEnd();
            }
        }
        if(onCloudRecordPlaybackStateListener != null){
            onCloudRecordPlaybackStateListener.onPlaybackEnd();
        }
    }

    /**
     * Passes pts unchanged to onMillisecondTimeChanged.
     */
    private void nativeOnTimeChange(long pts) {
        if(null != weakRefPlayedTimeCallback){
            OnCloudRecordPlayedTimeCallback c = weakRefPlayedTimeCallback.get();
            if(c != null){
                c.onMillisecondTimeChanged(pts);
            }
        }
    }

}
