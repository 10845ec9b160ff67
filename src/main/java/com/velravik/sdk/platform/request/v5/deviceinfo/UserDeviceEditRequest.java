/*
 * Builds the UserDeviceEdit request that renames a device, placing the device ID and the new
 * like_name in its body exactly as given, with no checks on either string.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 功能描述： 用户设备参数更改接口，用户更改设备好记名
 *
 */
public class UserDeviceEditRequest extends V5BaseRequest {

    Body body = new Body();

    public UserDeviceEditRequest(int sequence, String device_id, String like_name) {
        super("UserDeviceEdit", sequence);
        body.device_id = device_id;
        body.like_name = like_name;
    }

    class Body {
        /** 设备ID*/
        String device_id;
        /** 设备新好记名*/
        String like_name;
    }
}
