/*
 * Builds the UserDeviceDetailInfo request, whose body carries a single device ID; the camelCase
 * deviceId parameter is stored as device_id.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 功能描述： 获取设备详细信息接口
 *
 */
public class UserDeviceDetailInfoRequest extends V5BaseRequest {

    Body body = new Body();

    public UserDeviceDetailInfoRequest(int sequence, String deviceId) {
        super("UserDeviceDetailInfo", sequence);
        body.device_id = deviceId;
    }


    class Body {
        /**
         * 设备ID
         */
        String device_id;
    }


}
