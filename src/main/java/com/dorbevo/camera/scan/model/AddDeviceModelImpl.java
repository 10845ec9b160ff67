/*
 * Wraps two device-platform SDK calls as RxJava Observables. One looks up the online/added status
 * of a single device UID, and the other adds a device using a verification code. Neither call
 * keeps state, so they can be used in any order.
 */
package com.dorbevo.camera.scan.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceAddResult;
import com.velravik.sdk.utils.MetaDataUtil;
import com.dorbevo.camera.base.DorbevoApplication;

import java.util.Arrays;

import rx.Observable;
import rx.functions.Func1;

public class AddDeviceModelImpl implements IAddDeviceModel {

    @Override
    public Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String uid) {
        return Velravik.get().getPlatformDeviceInfoService()
                .getDeviceAddedOnline(1, Arrays.asList(uid), 1, 65535)
                .map(new Func1<DeviceAddedOnlineResultV4, DeviceAddedOnlineInfoV4>() {
                    @Override
                    public DeviceAddedOnlineInfoV4 call(DeviceAddedOnlineResultV4 result) {
                        return result.getDeviceAddedOnlineInfoList().get(0);
                    }
                });
    }

    @Override
    public Observable<UserDeviceAddResult> addDevice(String uid, String verifyCode) {
        return Velravik.get().getDeviceInfoService().addDevice(1, uid, verifyCode, MetaDataUtil.getCoreCode(DorbevoApplication.get()), ",", SubscripType.NOT_SUPPORT_SUBSCRIPTION);
    }
}
