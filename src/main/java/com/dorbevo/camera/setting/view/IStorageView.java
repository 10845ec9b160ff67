/*
 * Declares the callbacks a storage settings screen receives: SD card status and formatting, loop
 * recording, cloud info and space usage. Reads come as Success/Failed pairs, plus loading dialog
 * control.
 */
package com.dorbevo.camera.setting.view;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;

public interface IStorageView extends IBaseView {
    /**
     * The sizes arrive as Strings next to an int status code.
     */
    void notifyQuerySDStatusSuccess(int status, String total, String used, String free);

    void notifyQuerySDStatusFailed(String errorMsg);

    void notifyFormatCardResult(String errorMsg);

    void notifyGetLoopRecordingSuccess(boolean open);

    void notifyGetLoopRecordingFailed(String errorMsg);

    void notifySetLoopRecordingResult(String errorMsg);

    void notifyGetCloudInfoSuccess(DeviceCloudInfo deviceCloudInfo);

    void notifyGetCloudInfoFailed(String errorMsg);

    void notifyGetUseOfSpaceSuccess(String used, String total, boolean changeBar);

    void notifyGetUseOfSpaceFailed(String errorMsg);

    void showLoadingDialog();

    void hideLoadingDialog();
}
