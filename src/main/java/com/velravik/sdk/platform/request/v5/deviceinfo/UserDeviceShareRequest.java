/*
 * Builds one UserDeviceShare request for a batch of shares, where each Share pairs a receiving
 * user name with a device ID and an action code.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * 功能描述： 用户设备分享接口
 */
public class UserDeviceShareRequest extends V5BaseRequest {

    Body body = new Body();

    public UserDeviceShareRequest(int sequence, List<Share> list) {
        super("UserDeviceShare", sequence);
        // The caller's list is kept by reference, so changes made to it after construction appear
        // in the body.
        body.shares = list;
    }

    public static class Share {
        /** 接收方userID */
        public String user_name;
        /** 设备ID */
        public String device_id;
        /** 操作类型 */
        public int action;
    }

    class Body {
        /** 分享列表 */
        List<Share> shares;
    }
}
