/*
 * Pushes the device in the reply into the shared DeviceCache, then keeps the cached Device, an
 * ownership flag and a device count; the constructor runs this update.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoResponse;

import java.util.ArrayList;

public class PlugGetDeviceInfoResult extends PlatformApiResult<PlugGetDeviceInfoResponse> {

    private Device mDevice;

    private boolean isMyDevice;

    private int deviceNum;

    public PlugGetDeviceInfoResult(PlugGetDeviceInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(PlugGetDeviceInfoResponse response) {
        // With a null body nothing touches the cache and the fields keep their defaults: null
        // device, false and 0.
        if (response.body != null) {
            // removeDeletePlugDevice takes a list, so the single body is wrapped in a one-element
            // list.
            ArrayList<PlugGetDeviceInfoResponse.PlugDeviceInfo> list =  new ArrayList<>();
            list.add(response.body);
            DeviceCache.getInstance().removeDeletePlugDevice(list);
            DeviceCache.getInstance().updateDevice(response.body);
            // Read back after updateDevice, so the result holds the cache's instance for this
            // device_id.
            mDevice = DeviceCache.getInstance().getDevice(response.body.device_id);
            // Only a device_owner of exactly 1 counts as owned; 0, 2 or any other value gives
            // false.
            isMyDevice = response.body.device_owner == 1;
            deviceNum = response.body.device_num;
        }
    }

    public Device getmDevice() {
        return mDevice;
    }

    public boolean isMyDevice() {
        return isMyDevice;
    }

    public int getDeviceNum() {
        return deviceNum;
    }
}
