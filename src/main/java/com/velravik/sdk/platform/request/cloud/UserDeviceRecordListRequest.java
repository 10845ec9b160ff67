/*
 * Builds a paged "UserDeviceRecordList" request for one device channel. The start time it stores
 * depends on who owns the device and on its share permission, both read from the DeviceCache entry
 * found when the request is built.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

/**
 * <pre>
 *         desc : 获取进云记录列表
 * </pre>
 */

public class UserDeviceRecordListRequest extends V3BaseRequest {
    public UserDeviceRecordListRequest(int requestId, String device_id, int chan_no, long data_time, int pageIndex, int pageSize) {
        super("UserDeviceRecordList", requestId, pageIndex, pageSize);
        body.device_id = device_id;
        body.chan_no = chan_no;

        //如果设备是自己的，则不限制时间；如果是分享设备，则按分享权限限制时间

        DeviceCache cache = DeviceCache.getInstance();

        Device device = cache.getDevice(device_id);
        // Own devices keep the caller's data_time untouched; shared devices are clamped by the
        // branches below.
        if(DeviceHelper.isMyDevice(device)){
            //自己的设备
            //这里不用添加时间限制
        } else {
            if(DeviceSharePermissionHelper.isGivenCloudWatchPermission(device)) {
                //分享的设备，并且拥有权限，则检测分享权限的时间是否大于提交的时间
                long shareTime = DeviceSharePermissionHelper.getCloudWatchPermissionTime(device);
                // The later of the two times wins: with data_time 1000 and shareTime 5000 the body
                // gets 5000, while data_time 6000 stays 6000.
                if ( shareTime > data_time) {
                    data_time = shareTime;
                }
            } else {
                //分享的设备没有权限则限制时间为当前时间
                data_time = System.currentTimeMillis() + 10;
            }
        }

        body.data_time = data_time;
    }

    private class Body{
        public String device_id;
        public int chan_no;
        public long data_time;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
