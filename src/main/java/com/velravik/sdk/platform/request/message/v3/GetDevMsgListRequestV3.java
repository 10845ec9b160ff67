package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

/**
 * 获取设备消息列表请求
 * <p>
 [req]
 *req_name:”GetDevMsgList”
 *seq:0
 *user_id:”应用账号id”
 version:”协议版本”
 *body:
     *device_id:”设备id”
     *msg_type:0, 0：消息类型，0： 全部消息， 1：sos求助消息， 2：移动侦测消息， 3：门铃消息， 4：电量低于设置值消息， 5：其他类型消息
     *start_time:123455,
     *end_time:123455, //输入开始时间和结束时间都为0时表示读取最新的消息
     *total_num:20
 [rsp]
 *rsp_name
 *seq
 *ret
 * msg:错误码为1908时，表示存储消息的服务器与用户不匹配，需要重新走登录流程；表示用户与已登录用户不匹配，需要走重新登录流程
 *user_id
 *body
 *device_id
 msg_num:返回值的实际数量
 *start_time:实际返回数据的开始时间
 *end_time:实际返回数据的结束时间
     *msg_list:sos求助消息数量
             [msg_info]
             msg_id, 消息ID，设备侧定时设置消息已读时需要回传对应的消息ID
             *timestamp:消息时间戳，对应活动详细时间
             *ch:通道
             *content:对应消息类型为原始字符串格式
             *type:0， 对应消息类型，0：sos求助消息， 1：移动侦测消息， 2：门铃消息， 3：电量低于设置值消息， 4：其他类型消息
             *status:0，0：未读消息，1：已读消息
 */
public class GetDevMsgListRequestV3 extends V3BaseRequest {

    public Body body;

    /**
     * If both startTime and endTime are 0, the header says the newest messages are read. totalNum
     * caps how many come back, for example 20.
     */
    public GetDevMsgListRequestV3(
            int seq,
            String deviceId,
            PushMsgType pushMsgType,
            long startTime,
            long endTime,
            int totalNum

    ) {
        super("GetDevMsgList", seq);
        this.body = new Body();

        body.device_id = deviceId;
        // Note that the request's type numbering starts with 0 for all types, while the response's
        // type field starts with 0 for sos.
        body.msg_type = pushMsgType.getNum();
        body.start_time = startTime;
        body.end_time = endTime;
        body.total_num = totalNum;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String device_id;
        public int msg_type;
        public long start_time;
        public long end_time;
        public int total_num;
    }
}
