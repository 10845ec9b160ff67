/*
 * Copies the detail fields of one device from the reply into a DeviceDetailInfo, converting the
 * raw online value through OnlineType; the constructor runs the copy, so the getter is ready after
 * construction.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.v5.DeviceDetailInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDetailInfoResponse;

public class UserDeviceDetailInfoResult extends PlatformApiResult<UserDeviceDetailInfoResponse> {

    DeviceDetailInfo deviceDetailInfo;


    public UserDeviceDetailInfoResult(UserDeviceDetailInfoResponse response) {
        super(response);
        this.createBy(response);
    }

    @Override
    public void createBy(UserDeviceDetailInfoResponse response) {
        // Created before the body check, so the getter returns an object even when the body is
        // null, with its fields left at their defaults.
        deviceDetailInfo = new DeviceDetailInfo();
        UserDeviceDetailInfoResponse.Body body = response.body;
        if (body != null) {
            deviceDetailInfo.setDevice_id(body.device_id);
            deviceDetailInfo.setLike_name(body.like_name);
            deviceDetailInfo.setSn(body.sn);
            deviceDetailInfo.setChannel_num(body.channel_num);
            deviceDetailInfo.setLocation(body.location);
            deviceDetailInfo.setIpaddr(body.ipaddr);
            deviceDetailInfo.setOwner_name(body.owner_name);
            deviceDetailInfo.setOwner_like_name(body.owner_like_name);
            // online is the only field converted rather than copied; every other field passes
            // through unchanged.
            deviceDetailInfo.setOnline(OnlineType.getOnlineType(body.online));
            deviceDetailInfo.setClass_code(body.class_code);
            deviceDetailInfo.setSup_netset(body.sup_netset);

        }

    }

    public DeviceDetailInfo getDeviceDetailInfo() {
        return deviceDetailInfo;
    }
}
