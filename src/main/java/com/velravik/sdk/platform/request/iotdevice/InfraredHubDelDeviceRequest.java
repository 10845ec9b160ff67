/*
 * Builds the InfraredHubDelDevice request, which removes a sub-device from an infrared hub. It
 * carries the same three fields as the edit request (hub id, sub-device id and name), copied into
 * body without checks.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 从红外转发器删除子设备 请求类
 */

public class InfraredHubDelDeviceRequest extends V5BaseRequest {

    public Body body = new Body();

    public InfraredHubDelDeviceRequest(int seqid, String hub_device_id, String sub_device_id, String sub_device_name) {
        super("InfraredHubDelDevice", seqid);
        body.hub_device_id = hub_device_id;
        body.sub_device_id = sub_device_id;
        body.sub_device_name = sub_device_name;
    }

    class Body {

        /**
         * 红外转发设备标识
         */
        public String hub_device_id;

        /**
         * 子设备ID
         */
        public String sub_device_id;

        /**
         * 子设备名称
         */
        public String sub_device_name;
    }
}
