/*
 * Builds the GetDevMsgStatus request for one message ID. It extends BaseRequest rather than
 * V5BaseRequest, and its verifyParameters returns true without any checks.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetDevMsgStatusRequest extends BaseRequest {

  Body body = new Body();

  public GetDevMsgStatusRequest(int sequence, String msg_id) {
    super("GetDevMsgStatus", sequence);
    body.msg_id = msg_id;
  }

  class Body {

    /**
     * 消息ID
     */
    String msg_id;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }
}
