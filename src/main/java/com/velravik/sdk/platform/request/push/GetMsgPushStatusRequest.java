package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 获取消息推送状态接口
 * 请求：
 * req_name:”GetMsgPushStatus”
 * seq:0
 * body
 * response
 * rsp_name:”GetMsgPushStatus”
 * seq:0
 * ret:0
 * msg
 * user_id
 * body:
 * status:0
 */
public class GetMsgPushStatusRequest extends V5BaseRequest {

    /**
     * Body has no fields, so an empty body object is sent.
     */
    private Body body = new Body();
    // 当前接口类型的编号
    private int app_core = Velravik.get().getBuilder().getApiType().getNum();

    public GetMsgPushStatusRequest(int seq) {
        super("GetMsgPushStatus", seq);
    }

    class Body {

    }
}
