/*
 * Declares channel-name get and set for the storage settings screen. Each takes the device's
 * command info and a request built by the caller, and returns the device's reply as an Observable.
 */
package com.dorbevo.camera.setting.model;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.dorbevo.camera.base.mvp.IBaseModel;

import rx.Observable;

public interface IStorageModel extends IBaseModel {

    Observable<GetChannelNameResponse> getData(CmdDeviceInfo cmdDeviceInfo, GetChannelNameRequest request);

    Observable<BaseCmdResponse> setData(CmdDeviceInfo cmdDeviceInfo, SetChannelNameRequest request);
}
