/*
 * Declares reads and writes of flip and video quality for live video settings. Each call is keyed
 * by device ID, so the implementation resolves the device's command info itself.
 */
package com.dorbevo.camera.setting.model;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.dorbevo.camera.base.mvp.IBaseModel;

import rx.Observable;

public interface ILiveVideoModel extends IBaseModel {

    Observable<GetFlipResponse> getFlipType(String devId);

    Observable<BaseCmdResponse> setFlipType(String devId, FlipType flipType);

    Observable<GetVideoQualityResponse> getVideoQuality(String devId);

    /**
     * videoQuality is handed to the device command as is; LiveVideoModelImpl checks no range.
     */
    Observable<SetVideoResponse> setVideoQuality(String devId, int videoQuality);
}
