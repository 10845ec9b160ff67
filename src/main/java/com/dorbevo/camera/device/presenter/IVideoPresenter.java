/*
 * Declares the controls for a video player. They cover choosing a device and channels, and
 * preparing, starting, pausing, resuming, stopping and releasing video. They also cover toggling
 * audio, talk and recording, capturing, seeking, setting fisheye camera type and install
 * orientation, and supplying SD-card, cloud, multi-channel or local record data. Audio and record
 * state are read back as MediaState values.
 */
package com.dorbevo.camera.device.presenter;

import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.dorbevo.camera.base.mvp.IBasePresenter;
import com.dorbevo.camera.device.constant.VideoDataType;
import com.galvotra.fisheye.render.FishEyeRender;

public interface IVideoPresenter extends IBasePresenter
{
    void loadDevicePermission(String did);
    void loadDeviceInfo(String did);
    void loadSdcardCloudState(String did);
    void loadSleepState(String did);
    void loadFirmwareInfo(String did);
    void initPlay(int channelId, float ratio, ScreenType screenType);
    void setData(String did);
    void changeChannels(int[] channel);
    void resize(int channel, float ratio);
    void replaceWith(String did);
    void prepare();
    void prepare(VideoDataType dataType);
    void startVideo();
    void startVideo(boolean autoRetry);
    /**
     * stopVideo is declared twice, with a stopAll flag and without one, and stopVideoData is a
     * separate operation.
     */
    void stopVideo(boolean stopAll);
    void pause();
    void resume();
    void release();
    void clickAudio();
    void startAudio();
    void stopAudio();
    MediaState getAudioState();
    void clickTalk();
    void startTalk();
    void stopTalk();
    void setInstallOrientation(FishEyeRender.DisplayScene displayScene);
    void setVideoQuality(String vid, int quality);
    void setIsSilence(boolean silence);
    void setCameraType(FishEyeRender.CameraType cameraType);
    void capture();
    void clickRecord();
    void stopRecord();
    MediaState getRecordState();
    /**
     * seekTo, getCurrentPosition and getDuration all express time as int values.
     */
    void seekTo(int time);
    int getCurrentPosition();
    int getDuration();
    void setSDRecordData(SdRecordDevice data);
    void setCloudPlayData(CloudRecordDevice data);
    void setMultiChanData(MultiChannelDevice device);
    void setLocalRecordData(String did);
    void setChannel(int channel);

    void setRecordCallback(RecordCallback recordCallback);
    void stopVideo();

    void stopVideoData();
    void updateDevices();

    void multiply();

    void getRecentSDCardRecords(String did);
}
