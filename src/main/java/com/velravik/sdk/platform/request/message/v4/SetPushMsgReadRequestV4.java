package com.velravik.sdk.platform.request.message.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * 消息设置已读
 *  Req数据
 [req]
 *req_name::”PushSetRead”
 *seq::0
 *user_id:”应用账号id”
 *msg_id:””
 *service_token:”service_token”
 version:”协议版本"
 [body]
 *push_id::”消息id”
 *device_id:“设备id”
 Rsp数据
 [rsp]
 *rsp_name::”PushSetRead”
 *seq::0
 *ret::0
 * msg:””
 *user_id:”应用账号id”
 *msg_id:””
 service_root:”service_root”
 service_token:””
 [body]
 *device_id:“设备id”
 *push_id::”消息id”
 err: 0
 */
public class SetPushMsgReadRequestV4 extends V4BaseRequest {

    public Body body = new Body();

    /**
     * Both IDs are stored unchecked, and a null is sent as it is.
     */
    public SetPushMsgReadRequestV4(int seq, String deviceId,String pushId) {
        // The request name is "PushSetRead", not the class name.
        super("PushSetRead",seq);
        this.body.device_id = deviceId;
        this.body.push_id = pushId;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body{
        String push_id;
        String device_id;
    }
}
