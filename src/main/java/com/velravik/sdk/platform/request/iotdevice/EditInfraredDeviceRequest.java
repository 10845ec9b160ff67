/*
 * Builds the EditInfraredDevice request that renames one sub-device of an infrared hub. The
 * constructor copies the hub id, sub-device id and new name into body.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 红外转发手动编辑所有子设备属性 请求类
 */
public class EditInfraredDeviceRequest extends V5BaseRequest {

    public Body body = new Body();

    public EditInfraredDeviceRequest(int seqid, String hub_device_id, String sub_device_id, String sub_device_name) {
        // There is no empty check and no verifyParameters override here, unlike the V4 home
        // requests, so null arguments are stored as they are.
        super("EditInfraredDevice", seqid);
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
         * 红外转发子设备id
         */
        public String sub_device_id;

        /**
         * 子设备名称
         */
        public String sub_device_name;
    }
}
