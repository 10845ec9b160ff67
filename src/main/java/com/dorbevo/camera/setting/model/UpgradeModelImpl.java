/*
 * Provides the upgrade screen with the firmware check result for one device and a channel-name
 * read, both as unsubscribed Observables. The firmware query is built the same way as in
 * CamInfoModelImpl.
 */
package com.dorbevo.camera.setting.model;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.util.preference.GlobalPrefs;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class UpgradeModelImpl implements IUpgradeModel {

    @Override
    public Observable<List<DevFirmwaveInfo>> getDeviceFirmwareVersion(String devId) {
        // FirmwaveChecker takes a list of IDs, so the single device ID is wrapped in a one-element
        // list.
        List<String> strings = new ArrayList<>();
        strings.add(devId);
        // The application instance, the stored account, and an upgrade type derived from the
        // device ID by UpgradeTypeUtil all go to the checker, which emits the list of firmware
        // info.
        return FirmwaveChecker.checkFirmwave(DorbevoApplication.get(), GlobalPrefs.getPreferences(DorbevoApplication.mCtx).account(), strings, UpgradeTypeUtil.getUpgradeType(devId));
    }

    @Override
    public Observable<GetChannelNameResponse> getData(CmdDeviceInfo cmdDeviceInfo, GetChannelNameRequest request) {
        // The caller's command info and request go to the SDK's channel-name command unchanged.
        return Velravik.get().getDeviceSdk().command().getChannelName(cmdDeviceInfo, request);
    }
}
