/*
 * Builds a paged V3 "UserDevicesShareList" request; the device id list is stored by reference, and
 * the page index and size go to the base constructor.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

/**
 * <pre>
 *         desc : 获取设备分享列表
 * </pre>
 */

public class UserDevicesShareListRequest extends V3BaseRequest {
    public UserDevicesShareListRequest(int requestId, List<String> device_ids, int pageIndex, int pageSize) {
        super("UserDevicesShareList", requestId, pageIndex ,pageSize);
        body.device_ids = device_ids;
    }

    private class Body{
        public List<String> device_ids;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
