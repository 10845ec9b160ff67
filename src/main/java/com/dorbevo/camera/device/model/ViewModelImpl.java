/*
 * Fetches base info for one device. It wraps the id in a one-element list, calls the platform
 * device info service with the constant 729, and flatMaps the batch result down to a single
 * DeviceBaseInfo.
 */
package com.dorbevo.camera.device.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ViewModelImpl implements IVideoModel {

    @Override
    public Observable<DeviceBaseInfo> getDeviceBaseInfo(String deviceBaseInfo) {
        List<String> list = new ArrayList<>();
        list.add(deviceBaseInfo);
        return Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(729, list).flatMap(new Func1<DeviceBaseInfoResultV4, Observable<DeviceBaseInfo>>() {
            @Override
            public Observable<DeviceBaseInfo> call(DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                List<DeviceBaseInfo> deviceBaseInfos = deviceBaseInfoResultV4.getDeviceBaseInfoList();
                // A null or empty list becomes an error emission, so subscribers get onError
                // instead of a null value; otherwise only the first entry is emitted.
                if (deviceBaseInfos == null || deviceBaseInfos.isEmpty()) {
                    return Observable.error(new Throwable("get device base info fail"));
                }
                return Observable.just(deviceBaseInfos.get(0));
            }
        });
    }
}
