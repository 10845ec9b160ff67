/*
 * Holds a list of Device objects. createBy only reserves capacity from the reply's body count and
 * leaves the list empty, and setDeviceList replaces it outright.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceListResult extends PlatformApiResult<UserDeviceListResponse> {
    private List<Device> mDeviceList;
    private int total;

    public UserDeviceListResult(UserDeviceListResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceListResponse response) {
        // The body must be non-null here, or size() throws a NullPointerException.
        total = response.body.size();
        mDeviceList = new ArrayList<Device>(total);
    }

    public void setDeviceList(List<Device> mDeviceList) {
        this.mDeviceList = mDeviceList;
    }

    public List<Device> getDeviceList() {
        return mDeviceList;
    }

}
