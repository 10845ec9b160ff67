package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * [req]
 *req_name:”SetMsgPushStatus”
 *seq:0
 [body]
 *status:0
 [rsp]
 *rsp_name
 *seq
 *ret
 msg
 *user_id
 [body]
 */
public class SetMsgPushStatusRequest extends V5BaseRequest {

    /**
     * Body and app_core are both private and set only in the constructor.
     */
    private Body body = new Body();
    // 当前接口类型的编号
    private int app_core;

    /**
     * @param status 1:可以推送, 2: 不允许推送
     */
    public SetMsgPushStatusRequest(int seq, int status) {
        super("SetMsgPushStatus", seq);
        this.body.status = status;
        // Needs the Velravik builder to be set up, otherwise this throws during construction.
        this.app_core = Velravik.get().getBuilder().getApiType().getNum();
    }

    class Body {
        int status;
    }

}
