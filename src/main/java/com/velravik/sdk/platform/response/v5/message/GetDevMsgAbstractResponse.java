/*
 * Gives per device_id an unread_count and a last_msg; MsgInfo extends GetDevMsgListResponse.Body
 * without adding fields, so last_msg has every field of a full device message.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class GetDevMsgAbstractResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public int unread_count;
        public MsgInfo last_msg;
    }

    public static class MsgInfo extends GetDevMsgListResponse.Body {
    }
}
