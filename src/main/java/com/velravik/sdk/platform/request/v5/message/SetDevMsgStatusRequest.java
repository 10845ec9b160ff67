/*
 * Builds the SetDevMsgStatus request for one message, extending BaseRequest rather than
 * V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.constant.push.MsgStatus;

public class SetDevMsgStatusRequest extends BaseRequest {

  Body body = new Body();

  public SetDevMsgStatusRequest(int sequence, String msg_id, MsgStatus msgStatus) {
    super("SetDevMsgStatus", sequence);
    body.msg_id = msg_id;
    // The MsgStatus value is stored as its getStatus() int; a null msgStatus throws
    // NullPointerException.
    body.status = msgStatus.getStatus();
  }

  class Body {

    /**
     * 消息ID
     */
    String msg_id;

    /**
     * 消息状态
     */
    int status;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }
}
