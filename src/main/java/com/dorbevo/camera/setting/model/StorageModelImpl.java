/*
 * Passes channel-name reads and writes for the storage screen straight to the Velravik device SDK.
 * The caller supplies both the device's command info and the request.
 */
package com.dorbevo.camera.setting.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;

import rx.Observable;

public class StorageModelImpl implements IStorageModel {
    @Override
    public Observable<GetChannelNameResponse> getData(CmdDeviceInfo cmdDeviceInfo, GetChannelNameRequest request) {
        // The request is sent exactly as received, so the caller must fill in every field the
        // device needs.
        return Velravik.get().getDeviceSdk().command().getChannelName(cmdDeviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setData(CmdDeviceInfo cmdDeviceInfo, SetChannelNameRequest request) {
        // The write returns only the SDK's base command response, with no channel-name payload.
        return Velravik.get().getDeviceSdk().command().setChannelName(cmdDeviceInfo, request);
    }
}
