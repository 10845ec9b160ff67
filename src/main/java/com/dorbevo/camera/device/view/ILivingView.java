/*
 * Callbacks for the live-view screen. They report media states for video, audio, talk, capture and
 * recording, along with device info and full-screen mode. They also cover SD card and cloud
 * status, sleep state, video-quality results, device switching and today's start and end time. The
 * remaining callbacks cover sharing permission, recent SD record flags and firmware info.
 */
package com.dorbevo.camera.device.view;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.dorbevo.camera.base.mvp.IBaseView;

import java.util.List;

public interface ILivingView extends IBaseView {
    /**
     * Only the video state names a device; audio, talk, capture and record states carry just the
     * MediaState.
     */
    void showVideoState(String deviceId, MediaState mediaState);
    void showAudioState(MediaState mediaState);
    void showTalkState(MediaState mediaState);
    void showCaptureState(MediaState mediaState, String path);
    /**
     * Recording state comes with two path strings, where capture gives one.
     */
    void showRecordState(MediaState mediaState, String path1, String path2);
    void notifyGetDeviceInfoSuccess(DeviceBaseInfo deviceBaseInfo);
    void notifyGetDeviceInfoFailed(String deviceId);
    void showScreenType(boolean isFullScreen);
    void notifyGetSDCardCloudStateSuccess(String deviceId, boolean hasSDcard, boolean hasCloudService);
    void notifyGetSDCardCloudStateFail(String deviceId, String value);
    void notifyGetSleepStateSuccess(String deviceId, boolean sleeping);
    void notifyGetSleepStateFail(String deviceId, String value);
    void notifySetVideoQualityResult(String msg);
    void onShowUpdateDevices(String deviceId);
    void onSwitchDevice(String deviceId);
    void onShowTodayTime(String startTime, String endTime);
    void onShowPermission(boolean shared);
    /**
     * Recent SD records arrive as a list of Boolean flags, while the failure callback gives the
     * playing device id.
     */
    void onNotifyRecentSDRecords(List<Boolean> hasRecords);
    void onNotifyRecentSDRecordsFailed(String playingDeviceId);
    void onNotifyFirmwareInfo(DevFirmwaveInfo firmwaveInfo);
    void notifyOnAudioClick();
    void updateShowBar();
}
