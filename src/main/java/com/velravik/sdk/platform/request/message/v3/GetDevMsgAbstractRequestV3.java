package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.util.List;

/**
 * 获取设备摘要请求
 * <p>
 [req]
 *req_name:”GetDevMsgAbstract”
 *seq:0
 *user_id:”应用账号id”
 version:”协议版本”
 *body:
     [device_id_list]
     number:是 int 类型
             [device_id]
             status:string 类型， 0：表示请求所有的类型，为空不能添加，数值大于5的不能添加
             0：所有类型消息， 1：sos求助消息， 2：移动侦测消息， 3：门铃消息，
             4：电量低于设置值消息， 5：其他类型消息，
 *重要数据，接口识别数据
 [rsp]
 * rsp_name
 *seq
 *ret
 * msg
 *user_id
 *body
 *device_id_list

 [device_id]
 *status
 *unread_sos_num:未读sos求助消息数量，用于头部消息显示
 *unread_mointor_num:未读移动侦测消息数量，用于头部消息显示
 *unread_ring_num:未读门铃消息数量，用于头部消息显示
 *unread_battery_num:未读电量低消息数量，用于头部消息显示
 *unread_other_num:其他类型未读消息数量，用于头部消息显示
 */
public class GetDevMsgAbstractRequestV3 extends V3BaseRequest {

    public Body body;

    /**
     * 获取设备摘要
     *
     * @param seq         序列号
     * @param deviceIdSet 设备ID的数组
     * @param pushMsgType 消息类型
     */
    public GetDevMsgAbstractRequestV3(int seq, List<String> deviceIdSet, PushMsgType pushMsgType) {
        super("GetDevMsgAbstract", seq);
        this.body = new Body();

        // Null or empty lists are sent as given, because verifyParameters always returns true.
        body.device_ids = deviceIdSet;
        body.msg_type = pushMsgType.getNum();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    /**
     * Package-private fields with no access modifier. The body carries device_ids and msg_type,
     * not the device_id_list layout shown in the header.
     */
    class Body {
        List<String> device_ids; // 设备ID的数组
        int msg_type;
    }
}
