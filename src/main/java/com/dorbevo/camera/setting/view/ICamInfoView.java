/*
 * Declares the callbacks a camera information screen receives: device identity (id, owner, IP,
 * producer, product type), firmware and hardware versions, model, alias results, and firmware
 * update info, status and command results. Firmware data comes in two shapes: DevFirmwaveInfo
 * pairs, and the network beans UpdateVersionResult and DeviceUpdateStatusResult.
 */
package com.dorbevo.camera.setting.view;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.DeviceUpdateStatusResult;
import com.dorbevo.network.base.bean.entity.UpdateVersionResult;

public interface ICamInfoView extends IBaseView {
    void onGetDeviceId(String uid, String deviceId, Device device);

    void onGetOwner(String owner);

    void onGetIP(String ip);

    void onGetProducer(String producer);

    void onGetProductType(String productType);

    void onFirmwareInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo newDevFirmwaveInfo);

    /**
     * Bundles the current firmware and hardware versions, the latest version, an upgrade flag and
     * an errorMsg in one call, not in a Success/Failed pair.
     */
    void onGetDeviceFirmwareVersion(String firmwareVersion, String hardwareVersion, String latestVersion, boolean needUpgrade, String errorMsg);

    void onLoadDorbevoDeviceUpdateInfoSuccess(UpdateVersionResult loadDeviceUpdateInfoResult);

    void notifyGetModelSuccess(String firmwareVersion);

    void notifyGetModelFailed(String errorMsg);

    void onLoadDorbevoDeviceUpdateInfoFailed(String errorMsg);

    /**
     * Takes the full BaseResponse wrapper, whereas the Success and Failed variants take the
     * unwrapped result or a message.
     */
    void onLoadDorbevoDeviceUpdateInfoEnd(BaseResponse<UpdateVersionResult> response);

    void onQueryDorbevoDeviceUpdateStatusSuccess(DeviceUpdateStatusResult deviceUpdateStatusResult);

    void onQueryDorbevoDeviceUpdateStatusFailed(String errorMsg);

    void notifySetCameraAliasResult(String errorMsg);

    void notifyStartDorbevoUpdateState(String errorMsg);

    void notifySendUpdateCmdState(String errorMsg);

}
