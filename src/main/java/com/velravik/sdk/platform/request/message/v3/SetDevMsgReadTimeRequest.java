package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 设置已读时间请求
 * <p/>
 req_name:”SetDevMsgReadTime”
 seq:0
 service_id:0
 service_token:”service_token”
 version:”协议版本”
 body:
 device_id:”设备id”
 msg_type:0, 0：消息类型，0： 全部消息， 1：sos求助消息， 2：移动侦测消息， 3：门铃消息， 4：电量低于设置值消息， 5：其他类型消息
 read_time:0 //用户消息的最后一次已读消息ID
 rsp_name
 seq
 ret
 msg
 user_id
 service_id
 service_token
 body
 err: 0
 */
public class SetDevMsgReadTimeRequest extends V5BaseRequest {

    public Body body;

    public SetDevMsgReadTimeRequest(
            int seq,
            String deviceId,
            long readTime
    ) {
        // Uses the V5 base class, unlike the V3 message requests in the same package.
        super("SetDevMsgReadTime", seq);
        this.body = new Body();

        body.device_id = deviceId;
        // Always 0, meaning all message types; callers cannot choose another type.
        body.msg_type = 0;
        // The header calls this the last read message ID, not a time, even though the name says
        // read time.
        body.read_time = readTime;
    }


    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;
        int msg_type;   // 消息类型，0：全部消息
        long read_time; // 用户消息的最后一次已读消息ID,输入参数表示更新该值
    }
}
