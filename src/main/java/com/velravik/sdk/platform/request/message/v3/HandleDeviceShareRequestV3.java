package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;

/**
 * 接受分享或拒绝分享请求
 * <p>
 [req]
 *req_name::”HandleUserDeviceShare”
 *seq:0
 *user_id:”接受分享设备userid”
 *db_id:0
 version:″协议版本″
 *body
 *device_id:0
 *action:0
 *msg_id:″appid_000000000″
 [rsp]
 *rsp_name
 *seq
 *ret
 * msg
 *user_id
 db_id:0
 *body
 *device_id
 err:0
 */
public class HandleDeviceShareRequestV3 extends V3BaseRequest {

    public Body body;

    /**
     * msgId identifies the share message being answered. The share type becomes the action, with 0
     * for reject and 1 for accept.
     */
    public HandleDeviceShareRequestV3(
            int seq,
            String deviceId,
            String msgId,
            HandleShareType shareType
    ) {
        super("HandleUserDeviceShare", seq);
        this.body = new Body();

        body.device_id = deviceId;
        // A null shareType throws here before the body is complete.
        body.action = shareType.getNum();
        body.msg_id = msgId;
    }


    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String device_id;
        public int action;  // 动作：0拒绝分享，1接受分享
        public String msg_id;   // 消息id
    }
}
