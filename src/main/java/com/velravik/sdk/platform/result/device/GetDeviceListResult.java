/*
 * Builds a device list from a UserDeviceListResponse through the DeviceCache singleton. createBy
 * first gives the whole body to removeDeleteDevice, then for each DeviceInfo calls updateDevice
 * and adds whatever getDevice returns for that id. getDeviceList returns the list, setDeviceList
 * replaces it, and getDeviceIds derives ids from the current list.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceListResult extends PlatformApiResult<UserDeviceListResponse> {
    /**
     * Number of DeviceInfo entries in the body, used as the initial capacity of mDeviceList.
     */
    private int total;
    private List<Device> mDeviceList;

    public GetDeviceListResult(UserDeviceListResponse responseParams) {
        super(responseParams);

    }

    @Override
    public void createBy(UserDeviceListResponse responseParams) {
        total = responseParams.body.size();
        mDeviceList = new ArrayList<>(total);
        List<String> deviceIds = new ArrayList<>();
        // Receives the full incoming list before any single device is updated, so it sees every id
        // of this response at once.
        DeviceCache.getInstance().removeDeleteDevice(responseParams.body);
        for (DeviceInfo deviceInfo : responseParams.body) {
            DeviceCache.getInstance().updateDevice(deviceInfo);
            // The list entry is the object the cache returns for the id after updateDevice, not
            // one built in this class; if getDevice returns null for an id, a null entry is added.
            mDeviceList.add(DeviceCache.getInstance().getDevice(deviceInfo.device_id));
            deviceIds.add(deviceInfo.device_id);
        }
    }

    /**
     * Replaces the list wholesale, so getDeviceList and getDeviceIds then reflect the caller's
     * list instead of the cached devices.
     */
    public void setDeviceList(List<Device> mDeviceList) {
        this.mDeviceList = mDeviceList;
    }

    public List<Device> getDeviceList() {
        return mDeviceList;
    }

    /**
     * Builds a fresh id list from mDeviceList on each call, in list order; a null list gives an
     * empty result, e.g. three devices give three ids.
     */
    public List<String> getDeviceIds() {
        List<String> deviceIds = new ArrayList<>();
        if (mDeviceList != null) {
            for (Device device : mDeviceList) {
                deviceIds.add(device.getDeviceId());
            }
        }
        return deviceIds;
    }

}
