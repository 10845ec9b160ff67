/*
 * Declares the operations behind a device list as a model contract extending IBaseModel. Every
 * method returns an rx Observable rather than a value, so results and failures reach only
 * subscribers. Inputs range over single device id strings, id lists, ListDeviceItem lists, share
 * entries, and command requests paired with a CmdDeviceInfo.
 */
package com.dorbevo.camera.device.model;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.DeleteOtherSharedDev;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceAreaResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceOnlineInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetDeviceAreaResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.dorbevo.camera.base.mvp.IBaseModel;
import com.dorbevo.camera.device.bean.ListDeviceItem;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface IDevicesListModel extends IBaseModel {

    Observable<List<Device>> loadDevices();

    /**
     * Input and output share the element type ListDeviceItem, as in loadDeviceConfig and
     * getDevicesConfigObservable, so these calls can be chained over the same item list.
     */
    Observable<List<ListDeviceItem>> loadDeviceInfo(List<ListDeviceItem> listDeviceItems);

    Observable<List<ListDeviceItem>> loadDeviceConfig(List<ListDeviceItem> listDeviceItems);

    Observable<GetDeviceAreaResult> loadDeviceAreaInfo(List<String> deviceIdList);

    Observable<SetDeviceAreaResult> setDeviceAreaInfo(Map<String, String> map);

    Observable<List<ListDeviceItem>> getDevicesConfigObservable(List<ListDeviceItem> listDeviceItems);

    /**
     * Like loadDeviceAreaInfo and loadMsgAbstract, this takes a list of id strings and reports
     * through one result type rather than a list of per-device results.
     */
    Observable<GetDeviceOnlineInfoResult> loadDevicesOnlineInfo(List<String> deviceIdList);

    /**
     * deleteMyCamera, deleteSharedDevice and deleteOtherSharedDev each take only a device id, yet
     * each emits its own platform result type.
     */
    Observable<UserDeviceDelResult> deleteMyCamera(String deviceId);

    Observable<UserDeviceShareResult> cancelShareDevices(List<UserDeviceShareRequest.Share> unShareList);

    Observable<GetAlarmResponse> getMotionDetection(String deviceId);

    /**
     * Motion and audio levels are sent together in one call, and the reply is the generic
     * BaseCmdResponse, the same type setData emits.
     */
    Observable<BaseCmdResponse> setMotionDetection(String deviceId, AlarmLevel motion, AlarmLevel audio);

    Observable<UserDeviceShareDelResult> deleteSharedDevice(String deviceId);

    Observable<Boolean> loadMsgAbstract(List<String> deviceList);

    Observable<DeleteSubDeviceResult> deleteSubDevice(String subDeviceId);

    /**
     * Both channel-name calls need the target's CmdDeviceInfo alongside the request; only this
     * read emits a typed response.
     */
    Observable<GetChannelNameResponse> getData(CmdDeviceInfo deviceInfo, GetChannelNameRequest request);

    Observable<BaseCmdResponse> setData(CmdDeviceInfo deviceInfo, SetChannelNameRequest request);

    Observable<DeleteOtherSharedDev> deleteOtherSharedDev(String deviceId);

}
