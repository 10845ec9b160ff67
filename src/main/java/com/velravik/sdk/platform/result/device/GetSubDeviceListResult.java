/*
 * Builds a sub-device list from a SubDeviceListResponse through the DeviceCache singleton: each
 * SubDeviceInfo is passed to updateDevice, then the object getDevice returns for its id is added,
 * in body order. Unlike the main device list, no removeDeleteDevice step runs first.
 * getSubDeviceList returns the list.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse.SubDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class GetSubDeviceListResult extends PlatformApiResult<SubDeviceListResponse> {
    /**
     * Number of body entries, used only to size the list up front.
     */
    private int total;
    private List<Device> mDeviceList;

    public GetSubDeviceListResult(SubDeviceListResponse responseParams) {
        super(responseParams);

    }

    @Override
    public void createBy(SubDeviceListResponse responseParams) {
        total = responseParams.body.size();
        mDeviceList = new ArrayList<>(total);
        for (SubDeviceInfo deviceInfo : responseParams.body) {
            DeviceCache.getInstance().updateDevice(deviceInfo);
            // The entry is whatever the cache holds for the id after the update, so it reflects
            // the cache rather than a copy built here.
            mDeviceList.add(DeviceCache.getInstance().getDevice(deviceInfo.device_id));
        }
    }

    public List<Device> getSubDeviceList() {
        return mDeviceList;
    }
}
