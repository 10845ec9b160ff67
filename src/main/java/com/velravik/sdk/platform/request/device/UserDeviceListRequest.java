/*
 * Builds a V5 "MyAllDeviceList" request for the user's devices.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * <pre>
 *          desc : 获取用户设备列表
 * </pre>
 */

public class UserDeviceListRequest extends V5BaseRequest {

    public UserDeviceListRequest(int requestId, int pageNo, int count) {
        // pageNo and count go only to the base constructor; the body always gets offset 0 and size
        // 65535, whatever values they have.
        super("MyAllDeviceList", requestId, pageNo, count);
        body.size = 65535;
        body.offset = 0;
    }

    private class Body{
        public int offset;
        public int size;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
