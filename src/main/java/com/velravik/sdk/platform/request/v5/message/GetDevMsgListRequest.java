/*
 * Builds the GetDevMsgList request for one device and message type over a start and end time
 * window, with total_num passed through unchanged.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

/**
 * 功能描述： 获取设备指定消息类型的消息列表
 *
 */
public class GetDevMsgListRequest extends V5BaseRequest {
  public Body body = new Body();

  public GetDevMsgListRequest(int sequence, String device_id, PushMsgType pushMsgType,
      long start_time, long end_time, int total_num) {
    super("GetDevMsgList", sequence);
    body.device_id = device_id;
    // The message type is sent as its getNum() code, so pushMsgType must be non-null.
    body.msg_type = pushMsgType.getNum();
    body.start_time = start_time;
    body.end_time = end_time;
    body.total_num = total_num;
  }

  private class Body{
    public String device_id;
    public int msg_type;
    public long start_time;
    public long end_time;
    /**
     * The constructor does not set this field, so msg_tag stays null for every instance built
     * here.
     */
    public MsgTag msg_tag;
    public int total_num;
  }

  private class MsgTag{
    String face_id;
  }
}
