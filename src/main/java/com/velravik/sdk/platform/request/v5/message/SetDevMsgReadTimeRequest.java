/*
 * Builds the SetDevMsgReadTime request from a list of read times, one per device and message type.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * 功能描述： 设置不同的设备消息类型读取时间的接口
 *
 */
public class SetDevMsgReadTimeRequest extends V5BaseRequest {

  public Body body = new Body();

  public SetDevMsgReadTimeRequest(int sequence, List<SetTimeRead> setTimeReads) {
    super("SetDevMsgReadTime", sequence);
    body.setTimeReads = setTimeReads;
  }

  class Body {

    /** 设置读取时间列表 */
    List<SetTimeRead> setTimeReads;
  }

  /**
   * Inner, non-static class with package-private fields: creating one needs an enclosing
   * SetDevMsgReadTimeRequest, and only code in this package can set device_id, msg_type and
   * read_time.
   */
  public class SetTimeRead {

    /** 设备ID */
    String device_id;
    /** 消息类型 */
    int msg_type;
    /** 读取时间 */
    long read_time;
  }
}
