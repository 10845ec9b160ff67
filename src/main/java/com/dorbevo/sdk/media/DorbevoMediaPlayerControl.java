/*
 * Drives the shared native player from the app: it hands the native side a surface taken from a
 * SurfaceHolder, sets a playback source, and starts, seeks, stops or destroys playback. It also
 * feeds external video and audio frames, and controls snapshots, recording and zoom. Two-way talk
 * starts native talk and routes each captured microphone buffer either to the native side or to a
 * caller listener. Speaker output ("waveout") is switched together with audio routing and focus
 * through AudioRouterControl. Two flags decide whether the holder keeps the screen on: one set by
 * setScreenOnWhilePlaying and one set by playback and data feeding.
 */
package com.dorbevo.sdk.media;

import android.content.Context;
import android.os.PowerManager;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.dorbevo.sdk.audio.record.AudioCaptureService;
import com.dorbevo.sdk.audio.record.OnAudioRecordDataListener;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.jni.DorbevoNative;
import com.dorbevo.sdk.listener.OnPlyerListener;

import java.util.List;

/**
 * Thin wrapper over the DorbevoNative singleton player. Most native calls run under the instance
 * lock so that setting the source, starting, stopping and destroying do not interleave.
 */
public class DorbevoMediaPlayerControl {
    private Surface mSurface;
    private String deviceId;
    private PowerManager.WakeLock mWakeLock = null;
    private boolean mScreenOnWhilePlaying;
    private boolean mStayAwake;
    private SurfaceHolder mSurfaceHolder;
    private AudioRouterControl audioRouterControl;

    public DorbevoMediaPlayerControl(Context context) {
        audioRouterControl = new AudioRouterControl(context);
    }

    /**
     * A null holder clears both the cached surface and the holder, and the native player is then
     * given a null surface. The keep-screen-on flag is applied to the new holder before the native
     * update.
     */
    public void setSurface(SurfaceHolder surfaceHolder) {
        if (null != surfaceHolder) {
            mSurface = surfaceHolder.getSurface();
        } else {
            mSurface = null;
        }
        mSurfaceHolder = surfaceHolder;
        updateSurfaceScreenOn();
        DorbevoNative.getInstance().nativePlayerUpdateSurface(mSurface);
    }

    public void setPlayerListener(OnPlyerListener listener) {
        DorbevoNative.getInstance().setPlayerListener(listener);
    }

    public void setupDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void start(int beginTime, int duration, int speed, int direct, List<RecordFragment> list) {
        // The short form passes null for every id and token field, so it also clears any device id
        // stored by an earlier call.
        start(beginTime, duration, speed, list, null, null, null, null, 0, 0, 0L, direct, 0, 0, null, null, null);
    }

    public void start(int beginTime, int duration, int speed, List<RecordFragment> list, String deviceId, String streamId, String activityToken, String userId, int width, int height, long timeSec, int direct, int streamType, int bitRate, String playToken, String hubToken, String requestDate) {
        synchronized (this) {
            stayAwake(true);
            setupDeviceId(deviceId);
            // A null list becomes an empty array, so the native source call never receives a null
            // fragment array. The list is copied in order into an array because the native call
            // takes an array.
            RecordFragment[] recordFragments = new RecordFragment[0];
            if (null != list) {
                recordFragments = new RecordFragment[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    recordFragments[i] = list.get(i);
                }
            }
            DorbevoNative.getInstance().nativePlayerSetSource(mSurface, beginTime, duration, speed, recordFragments,
                    deviceId, streamId, activityToken, userId,
                    width, height, timeSec, direct,
                    streamType, bitRate, playToken, hubToken, requestDate);
            DorbevoNative.getInstance().nativePlayerStart();
        }
    }

    public void seek(int seekSpan) {
        synchronized (this) {
            DorbevoNative.getInstance().nativePlayerSeek(seekSpan);
        }
    }

    /**
     * Audio routing is switched to non-phone priority before taking the lock, and the headset
     * receiver is registered along the way.
     */
    public void startTalk(final OnAudioRecordDataListener listener, boolean isNativeTalk) {
        audioChangeFollow(false);
        synchronized (this) {
            final boolean isDorbevo = isNativeTalk;
            DorbevoNative.getInstance().nativePlayerStartTalk(deviceId);
            // When isNativeTalk is true, each captured buffer goes straight to the native player
            // and the listener is ignored. Otherwise the buffer goes only to a non-null listener.
            AudioCaptureService.getInstance().start(new OnAudioRecordDataListener() {
                @Override
                public void onAudioData(byte[] audioDataArray) {
                    if (isDorbevo) {
                        DorbevoNative.getInstance().nativePlayerSendTalkData(audioDataArray);
                    } else {
                        if (null != listener)
                            listener.onAudioData(audioDataArray);
                    }
                }
            });
            // talk started event
            DorbevoNative.getInstance().postEventFromJave(511, 0, 0, null);
        }
    }

    /**
     * Reports the capture service's recording state, not the native talk state.
     */
    public boolean isTalking() {
        return AudioCaptureService.getInstance().isRecord();
    }

    public void stopTalk(boolean isInner) {
        // The headset receiver is kept while waveout is open, because setWaveoutState registered
        // it for speaker routing. It is only unregistered when waveout is closed.
        if (!isWaveout()) {
            audioReset();
        }
        AudioCaptureService.getInstance().stop();
        // Native talk is stopped only for inner stops, but capture always stops and the stopped
        // event is always posted.
        if (isInner)
            synchronized (this) {
                DorbevoNative.getInstance().nativePlayerStopTalk();
            }
        // talk stopped event
        DorbevoNative.getInstance().postEventFromJave(512, 0, 0, null);
    }

    public void snapShot(String picPath) {
        synchronized (this) {
            DorbevoNative.getInstance().snapShot(picPath);
        }
    }

    public void startRecord(String recFilePath) {
        synchronized (this) {
            DorbevoNative.getInstance().startRecord(recFilePath);
        }
    }

    public boolean isPlayingng() {
        synchronized (this) {
            // The native call returns an int, and only 1 counts as playing.
            return DorbevoNative.getInstance().nativePlayerIsPlaying() == 1;
        }
    }

    public boolean isRecording() {
        synchronized (this) {
            return DorbevoNative.getInstance().nativePlayerIsRecording() == 1;
        }
    }

    public void setScale(float scale, int scalePotX, int scalePotY) {
        DorbevoNative.getInstance().nativePlayerSetScale(scale, scalePotX, scalePotY);
    }

    public void setSharpness(float sharpness) {
        DorbevoNative.getInstance().nativePlayerSetSharpness(sharpness);
    }

    public void setTransform(int transfromOffsetX, int transfromOffsetY) {
        DorbevoNative.getInstance().nativePlayerSetTransform(transfromOffsetX, transfromOffsetY);
    }

    public boolean isWaveout() {
        synchronized (this) {
            // Waveout counts as open only when the native state equals 3, the same value that
            // setWaveoutState sends for open.
            return DorbevoNative.getInstance().nativePlayerIsWaveout() == 3;
        }
    }

    public int setWaveoutState(boolean open) {
        if (open) {
            // Opening while talking keeps routing with followPhone false, the same routing
            // startTalk uses. Opening while idle follows the phone.
            audioChangeFollow(!isTalking());
            audioRouterControl.requestFocus();
        } else {
            // Closing during talk keeps the receiver registered for the talk routing. Closing
            // while idle unregisters it.
            if (isTalking()) {
                audioChangeFollow(false);
            } else {
                audioReset();
            }
            audioRouterControl.abandonFocus();
        }
        synchronized (this) {
            // The boolean is mapped to 3 for open and 4 for closed, and the native result is
            // returned unchanged.
            return DorbevoNative.getInstance().nativePlayerSetWaveoutState(open ? 3 : 4);
        }
    }

    private void audioChangeFollow(boolean followPhone) {
        audioRouterControl.changeFollowPriority(followPhone);
        audioRouterControl.registerHeadsetBroadcastReceiver();
    }

    private void audioReset() {
        audioRouterControl.unregisterHeadsetBroadcastReceiver();
    }

    public void stopRecord() {
        synchronized (this) {
            DorbevoNative.getInstance().stopRecord();
        }
    }

    public int putOutsideVideoData(byte[] videoDataArray, int length, int flag, long pts, int unknowFlag) {
        synchronized (this) {
            // Feeding external frames marks the player awake, as start does, so the screen can
            // stay on while data arrives.
            stayAwake(true);
            return DorbevoNative.getInstance().nativePutOutsideVideo(videoDataArray, length, flag, pts, unknowFlag);
        }
    }

    public int putOutsideAudioData(byte[] audioDataArray, int length, int flag, long pts, int unknowFlag) {
        synchronized (this) {
            stayAwake(true);
            return DorbevoNative.getInstance().nativePutOutsideAudio(audioDataArray, length, flag, pts, unknowFlag);
        }
    }

    public void stop() {
        synchronized (this) {
            stayAwake(false);
            DorbevoNative.getInstance().nativePlayerStop();
        }
    }

    public void destroy() {
        synchronized (this) {
            stayAwake(false);
            updateSurfaceScreenOn();
            DorbevoNative.getInstance().nativePlayerDestroy();
        }
        // Headset routing is released outside the lock, after the native player is destroyed.
        audioReset();
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        // The holder is updated only when the value actually changes.
        if (mScreenOnWhilePlaying != screenOn) {
            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    private void stayAwake(boolean awake) {
        if (null != mWakeLock) {
            if (awake && mWakeLock.isHeld()) {
                mWakeLock.acquire();
            } else if (!awake && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        // The flag is recorded even when no wake lock exists. Keep-screen-on depends on this flag,
        // not on the wake lock.
        mStayAwake = awake;
        updateSurfaceScreenOn();
    }

    private void updateSurfaceScreenOn() {
        if (null != mSurfaceHolder) {
            // The screen stays on only when both setScreenOnWhilePlaying(true) was called and the
            // player is awake. When no holder is attached this does nothing.
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
        }
    }
}
