/*
 * Resolves each sub-device id in the reply to the Device held in the shared DeviceCache and keeps
 * the results in reply order.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.SubDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

public class SubDeviceListResult extends PlatformApiResult<SubDeviceListResponse> {
    private List<Device> mDeviceList;
    private int total;

    public SubDeviceListResult(SubDeviceListResponse response) {
        super(response);
    }

    @Override
    public void createBy(SubDeviceListResponse response) {
        // The body must be non-null here, or size() throws; a body of three entries gives a list
        // presized to 3 that holds three cache lookups in the same order.
        total = response.body.size();
        mDeviceList = new ArrayList<>(total);
        for (SubDeviceListResponse.SubDeviceInfo deviceInfo : response.body) {
            Device device = DeviceCache.getInstance().getDevice(deviceInfo.device_id);
            mDeviceList.add(device);
        }
    }

    public List<Device> getSubDeviceList() {
        return mDeviceList;
    }
}
