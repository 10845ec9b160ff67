/*
 * Contract for looking up devices' server-side state and product details, either for a list of
 * devices or for a single device.
 */
package com.dorbevo.camera.scan.model;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.dorbevo.camera.scan.bean.DeviceInfoEntity;

import java.util.List;

import rx.Observable;

public interface IQueryDevModel extends IBaseModel {
    Observable<List<DeviceInfoEntity>> obtainDeviceInfos(List<DeviceInfoEntity> devInfoList);

    Observable<DeviceInfoEntity> obtainDeviceInfo(final DeviceInfoEntity deviceInfo);
}
