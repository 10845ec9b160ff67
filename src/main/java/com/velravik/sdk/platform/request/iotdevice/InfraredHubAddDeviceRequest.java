/*
 * Builds the InfraredHubAddDevice request, which creates a sub-device on an infrared hub from the
 * hub id, a display name and a class code. No sub-device id is passed, unlike the edit and delete
 * requests, and nothing is checked.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 向红外转发器添加子设备 请求类
 */
public class InfraredHubAddDeviceRequest extends V5BaseRequest {

    public Body body = new Body();

    public InfraredHubAddDeviceRequest(int seqid, String hub_device_id, String sub_device_name, String class_code) {
        super("InfraredHubAddDevice", seqid);
        body.hub_device_id = hub_device_id;
        body.sub_device_name = sub_device_name;
        body.class_code = class_code;
    }

    class Body {

        /**
         * 红外转发设备标识
         */
        public String hub_device_id;

        /**
         * 子设备名称
         */
        public String sub_device_name;

        /**
         * 设备分类编码
         */
        public String class_code;
    }
}
