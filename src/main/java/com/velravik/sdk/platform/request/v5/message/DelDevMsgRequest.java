/*
 * Builds the DelDeviceMsg request, which picks messages by their message IDs; the ID list is
 * placed in the body as passed.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * 功能描述： 删除指定设备消息信息接口
 *
 */
public class DelDevMsgRequest extends V5BaseRequest {

  public Body body = new Body();

  public DelDevMsgRequest(int sequence, List<String> msg_ids) {
    super("DelDeviceMsg", sequence);
    body.msg_ids = msg_ids;
  }

  class Body {

    /** 消息ID */
    List<String> msg_ids;
  }
}
