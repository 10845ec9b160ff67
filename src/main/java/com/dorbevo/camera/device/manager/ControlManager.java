/*
 * Holds the state a camera playback controller works with (player, device, channel and record
 * data, and listeners) and gives a default body for each control call, most of which do nothing or
 * return fixed values. The real logic here is a one-second timer that reports elapsed recording
 * seconds through onMediaStateListener, and two state queries that read audio or record state from
 * currentVideoDevice. Callers pair startTimer with stopTimer. stopTimer clears both timer objects
 * so the next startTimer builds fresh ones.
 */
package com.dorbevo.camera.device.manager;

import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.ChannelDevice;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.dorbevo.camera.device.bean.VideoDevice;
import com.dorbevo.camera.device.constant.VideoDataType;
import com.dorbevo.camera.device.listener.OnCallbackListener;
import com.dorbevo.camera.device.listener.OnDeviceCallback;
import com.dorbevo.camera.device.listener.OnMediaStateListener;
import com.dorbevo.camera.device.listener.OnPlayerClickListener;
import com.dorbevo.camera.device.model.ILivingModel;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.galvotra.fisheye.render.FishEyeRender;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ControlManager {
    /**
     * Listeners are stored by the setters below. Of the four, only onMediaStateListener is read in
     * this class, by the record timer task.
     */
    protected OnCallbackListener onCallbackListener;
    protected OnDeviceCallback onDeviceCallback;
    protected OnMediaStateListener onMediaStateListener;
    protected OnPlayerClickListener onPlayerClickListener;
    protected SPlayer sPlayer;
    protected UniqueId uniqueId;
    protected boolean isCardPlayer;
    protected LocalRecord localRecord;
    protected CloudRecordDevice cloudRecordDevice;
    protected ChannelDevice channelDevice;
    protected MultiChannelDevice multiChannelDevice;
    protected Device device;
    protected String id;
    /**
     * Separate ids for cloud, local and SD record sources. This class declares them but does not
     * set them.
     */
    protected String cloud_id, local_id, sd_id;
    protected int[] channels;
    protected SdRecordDevice sdRecordDevice;
    /**
     * Device whose current channel answers getAudioState and getRecordState. While it is null,
     * both queries report IDLE.
     */
    protected VideoDevice currentVideoDevice;
    protected VideoDataType videoDataType;
    protected ILivingModel videoPlayModel;

    /**
     * Timer state for recording. recordBaseTime holds the start time in milliseconds, which the
     * task subtracts from the current time on each tick.
     */
    Timer recordTimer;
    TimerTask recordTimerTask;
    long recordBaseTime;

    public void setOnDeviceCallback(OnDeviceCallback onDeviceCallback) {
        this.onDeviceCallback = onDeviceCallback;
    }

    public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

    public void setOnPlayerClickListener(OnPlayerClickListener onPlayerClickListener) {
        this.onPlayerClickListener = onPlayerClickListener;
    }

    public void setOnMediaStateListener(OnMediaStateListener onMediaStateListener) {
        this.onMediaStateListener = onMediaStateListener;
    }

    public void setCurrentVideoDevice(VideoDevice currentVideoDevice) {
        this.currentVideoDevice = currentVideoDevice;
    }

    /**
     * Builds the task only when none exists, and schedules it only when no timer exists. A second
     * call while running therefore neither resets recordBaseTime nor adds a second timer.
     */
    protected void startTimer() {
        if (null == recordTimerTask) {
            recordBaseTime = System.currentTimeMillis();
            recordTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Elapsed milliseconds are divided by 1000 with integer truncation. For
                        // example, 2500 ms after the start reports 2. If the listener is null, the
                        // resulting exception is caught and logged, so the timer keeps running.
                        onMediaStateListener.onRecordStateChange(MediaState.RUNNING, (int)((System.currentTimeMillis() - recordBaseTime) / 1000), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        DorbevoLog.d("-->> ControlManager startTimer run e=" + e.toString());
                    }
                }
            };
        }

        if (null == recordTimer) {
            recordTimer = new Timer();
            // The first tick fires at once with 0 seconds, then one tick follows every 1000 ms on
            // the Timer's own background thread.
            recordTimer.schedule(recordTimerTask, 0, 1000);
        }
    }

    /**
     * Both objects are cancelled and then nulled, because a cancelled Timer or TimerTask cannot be
     * scheduled again. Nulling them lets startTimer create new ones.
     */
    protected void stopTimer() {
        recordBaseTime = 0;

        if (null != recordTimerTask) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }

        if (null != recordTimer) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    /**
     * The default returns a new empty string rather than null.
     */
    public String updateDevices() {
        return new String();
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The default always reports true.
     */
    public boolean isIntegrate() {
        return true;
    }

    public String getCurrentDeviceId() {
        return new String();
    }

    public void initPlay(int channel, float scale, ScreenType type) {
    }

    public void changeChannel(int[] channels) {
    }

    public void resize(int render, float scale) {
    }

    public void setChannel(int channel) {
    }

    public void switchScreenState() {
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Returns the sPlayer field as it stands, which can be null because this class never assigns
     * it.
     */
    public SPlayer sPlayer() {
        return sPlayer;
    }

    public void captureVideoThumb() {
    }

    public void capture() {
    }

    public void selectSubScreen(String deviceId) {
    }

    /**
     * Asks currentVideoDevice for the audio state of its own channel number, taken from
     * getChan_num.
     */
    public MediaState getAudioState() {
        if (null != currentVideoDevice) {
            return currentVideoDevice.getAudioState(currentVideoDevice.getChan_num());
        }

        return MediaState.IDLE;
    }

    public void clickAudio() {
    }

    public void startAudio() {
    }

    public void stopAudio() {
    }

    /**
     * Works the same way as getAudioState, reading the record state for the device's current
     * channel.
     */
    public MediaState getRecordState() {
        if (null != currentVideoDevice) {
            return currentVideoDevice.getRecordState(currentVideoDevice.getChan_num());
        }

        return MediaState.IDLE;
    }

    public void setLocalRecordData(String id) {
    }

    public void clickRecord() {
    }

    public void startVideo() {
    }

    public void startVideo(boolean resetDefaultValue) {
    }

    public void stopVideo() {
    }

    public void stopVideo(boolean stopThreadOnRelease) {
    }

    public void stopVideoData() {
    }

    public void stopRecord() {
    }

    public void startTalk() {
    }

    public void stopTalk() {
    }

    public void clickTalk() {
    }

    public void getCloudState() {
    }

    public void getCloudStateByList(List<Device> devices) {
    }

    public void getSdState() {
    }

    public void getLayout() {
    }

    public void setCloudRecordData(CloudRecordDevice cloudRecordDevice) {
    }

    public void getCloudRecordPlayInfo(long startTime) {
    }

    public void getCloudRecordPlayInfo(long startTime, final int channelNum) {
    }

    public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg) {
    }

    public void getCloudRecordList(long endDateTime) {
    }

    public void getCloudRecordList(long endDateTime, int channelNum) {
    }

    public void getSDRecordPlayInfo(long startTime) {
    }

    public void getSDRecordPlayInfo(long startTime, final int channelNum) {
    }

    public void getSDRecordList(long endDateTime) {
    }

    public void getSDRecordList(long startTime, int channelNum) {
    }

    public void setSDRecordData(SdRecordDevice sdRecordDevice) {
    }

    public void prepare() {
    }

    public void prepare(VideoDataType videoDataType) {
    }

    public void setInstallOrientation(FishEyeRender.DisplayScene displayScene) {
    }

    public void setCameraType(FishEyeRender.CameraType cameraType) {
    }

    /**
     * With the default, nothing ever reports as playing, and getCurrentPosition and getDuration
     * both report 0.
     */
    public boolean isPlaying() {
        return false;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public void seekTo(int current) {
    }

    public void setIsSilence(boolean isSilence) {
    }

    public void setMultiChanDevice(MultiChannelDevice multiChannelDevice) {
    }

    public void setRecordCallback(RecordCallback recordCallback) {
    }

    /**
     * Does nothing by default. It does not stop the record timer, so stopTimer must be called on
     * its own to end the ticks.
     */
    public void release() {
    }

    public void updateData(String key) {
    }

    public void controlGarageDoor(int type) {
    }
}
