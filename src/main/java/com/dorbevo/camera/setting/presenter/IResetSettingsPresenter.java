/*
 * Presenter contract for resetting, restarting and formatting the SD card of a camera channel.
 */
package com.dorbevo.camera.setting.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IResetSettingsPresenter extends IBasePresenter {
    void reset(String deviceId, int channelNo);
    void restartDevice(String deviceId, int channelNo);
    void formatSd(String deviceId, int channelNo);
}
