/*
 * Contract for adding cloud-service state to device items; DeviceModel implements it and
 * DevicePresenter uses it through this type.
 */
package com.dorbevo.camera.smart.device.model;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.dorbevo.camera.device.bean.ListDeviceItem;

import java.util.List;

import rx.Observable;

public interface IDeviceModel extends IBaseModel {

    Observable<List<ListDeviceItem>> getDevicesConfig(List<ListDeviceItem> deviceItems);
}
