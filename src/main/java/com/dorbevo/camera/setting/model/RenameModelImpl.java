/*
 * Reads a device from DeviceCache and sets its alias through the platform device service,
 * returning each result as an Observable.
 */
package com.dorbevo.camera.setting.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.SetDeviceAliasResult;

import rx.Observable;

public class RenameModelImpl implements IRenameModel {

    @Override
    public Observable<Device> getDevice(String devId) {
        Device device = DeviceCache.getInstance().getDevice(devId);
        return Observable.just(device);
    }

    @Override
    public Observable<SetDeviceAliasResult> rename(String devId, String alias) {
        // 8912 is passed through as the first argument, the same value CamInfoModelImpl.rename
        // uses with a different service.
        return Velravik.get().getPlatformDeviceService().setDeviceAlias(8912, devId, alias);
    }

}
