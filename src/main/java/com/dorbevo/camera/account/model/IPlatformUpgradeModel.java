/*
 * Contract for reporting devices to the Dorbevo platform and for uploading the app log for an
 * account.
 */
package com.dorbevo.camera.account.model;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.network.base.bean.BaseResponse;

import java.util.List;

import rx.Observable;
import rx.Observer;

public interface IPlatformUpgradeModel extends IBaseModel {

    /**
     * Subscribes observer itself, while getDeviceReportObservable leaves scheduling to the caller.
     */
    void reportDevices(List<DeviceInfo> devices, Observer<List<BaseResponse>> observer);

    Observable<List<BaseResponse>> getDeviceReportObservable(List<DeviceInfo> devices);

    Observable<Boolean> reportDorbevoLog(String uid, String account);
}
