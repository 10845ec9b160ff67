/*
 * Presenter contract for reading and changing a camera's image flip and video quality, by device
 * id.
 */
package com.dorbevo.camera.setting.presenter;

import com.velravik.sdk.device.constant.FlipType;
import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface ILiveVideoPresenter extends IBasePresenter {
    void getFlipType(String deviceId);
    void setFlipType(String deviceId, FlipType flipType);
    void getVideoQuality(String deviceId);
    void setVideoQuality(String deviceId, int videoType);
}
