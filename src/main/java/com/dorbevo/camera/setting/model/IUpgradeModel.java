/*
 * Declares a firmware-version check for one device ID and a channel-name read, both as
 * Observables. UpgradeModelImpl backs the first with FirmwaveChecker and the second with the SDK
 * command channel.
 */
package com.dorbevo.camera.setting.model;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.dorbevo.camera.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

public interface IUpgradeModel extends IBaseModel {

    Observable<List<DevFirmwaveInfo>> getDeviceFirmwareVersion(String devId);

    Observable<GetChannelNameResponse> getData(CmdDeviceInfo cmdDeviceInfo, GetChannelNameRequest request);
}
