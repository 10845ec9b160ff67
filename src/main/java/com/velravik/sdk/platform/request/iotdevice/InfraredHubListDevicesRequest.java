/*
 * Builds the InfraredHubListDevices request, which lists all sub-devices of one infrared hub. Body
 * holds only the hub id, stored as given.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 列举所有子设备 请求类
 */
public class InfraredHubListDevicesRequest extends V5BaseRequest {

    public Body body = new Body();

    public InfraredHubListDevicesRequest(int seqid, String hub_device_id) {
        super("InfraredHubListDevices", seqid);
        body.hub_device_id = hub_device_id;
    }

    class Body {


        /**
         * 红外转发设备标识
         */
        public String hub_device_id;
    }
}
