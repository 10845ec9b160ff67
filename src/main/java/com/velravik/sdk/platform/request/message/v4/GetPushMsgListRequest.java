package com.velravik.sdk.platform.request.message.v4;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 获取推送消息列表接口
 * 请求：
 * [req]
 * req_name:”GetDevMsgList”
 * seq:0
 * msg_id:””
 * service_id:0
 * service_token:”service_token”
 * version:”协议版本”
 * body:
 * device_id:”设备id”
 * msg_type:0, 0：消息类型，0： 全部消息， 1：sos求助消息， 2：移动侦测消息， 3：门铃消息， 4：电量低于设置值消息， 5：其他类型消息
 * start_time:123455, number:是 int 类型， -1表示全部类型
 * end_time:123455, //输入开始时间和结束时间都为0时表示读取最新的消息
 * total_num:20
 * 响应：
 * [rsp]
 * rsp_name
 * seq
 * ret
 * msg:
 * msg_id:″appid_sdjfklsjdflkdf″
 * service_id:0
 * service_token:”service_token”
 * body
 * device_id
 * start_time:实际返回数据的开始时间
 * end_time:实际返回数据的结束时间
 * msg_list:
 * [msg_info]
 * *msg_id, 消息ID，设备侧定时设置消息已读时需要回传对应的消息ID
 * timestamp 消息时间戳，对应活动详细时间
 * info:
 * snapshot_url:设备上传的截图存储到S3的地址
 * content:对应消息类型为原始字符串格式
 * type 0， 对应消息类型，-1：其他类型， 0：sos求助消息， 1：移动侦测消息， 2：门铃消息， 3：电量低于设置值消息， 4：有人进入推送消息
 * read_time:已读时间
 */
public class GetPushMsgListRequest extends V5BaseRequest {
    public Body body = new Body();

    /**
     * msgType is a raw int here rather than a PushMsgType, so values such as -1 are passed through
     * unchecked.
     */
    public GetPushMsgListRequest(int seqId, String deviceId, int msgType, long startTime, long endTime, int totalNum) {
        // Shares the request name "GetDevMsgList" with the v3 list request, but is built on the V5
        // base class.
        super("GetDevMsgList", seqId);
        body.device_id = deviceId;
        body.msg_type = msgType;
        body.start_time = startTime;
        body.end_time = endTime;
        body.total_num = totalNum;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        String device_id;
        int msg_type;
        long start_time;
        long end_time;
        int total_num;
    }

}
