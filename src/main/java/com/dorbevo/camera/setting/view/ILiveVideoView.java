/*
 * Declares the live video setting callbacks: read and write results for flip type and video
 * quality, each with a String errorMsg and, for reads, the value.
 */
package com.dorbevo.camera.setting.view;

import com.velravik.sdk.device.constant.FlipType;
import com.dorbevo.camera.base.mvp.IBaseView;

public interface ILiveVideoView extends IBaseView {
    void notifyGetFlipTypeResult(String errorMsg, FlipType flipType);

    void notifyGetVideoQualityResult(String errorMsg, int quality);

    void notifySetVideoQualityResult(String errorMsg);

    void notifySetFlipTypeResult(String errorMsg);
}
