/*
 * Builds the GetDevMsgAbstract request for several devices at once, limited to one message type.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.util.List;

/**
 * 功能描述： 获取设备最新摘要信息接口
 *
 */
public class GetDevMsgAbstractRequest extends V5BaseRequest {

  public Body body = new Body();

  public GetDevMsgAbstractRequest(int sequence, List<String> device_ids, PushMsgType pushMsgType) {
    super("GetDevMsgAbstract", sequence);
    body.device_ids = device_ids;
    // The PushMsgType enum is sent as its numeric code from getNum(); a null type throws
    // NullPointerException.
    body.msg_type = pushMsgType.getNum();
  }

  class Body {

    /** 设备列表 */
    List<String> device_ids;
    /** 消息类型 */
    int msg_type;
  }
}
