/*
 * Gives one unread_count and a last_msg typed as GetSysMsgListResponseV5.Body, so it shares every
 * field of that type.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetSysMsgAbstractResponseV5 extends BaseResponse {
    public Body body;

    public static class Body {
        public int unread_count;
        public GetSysMsgListResponseV5.Body last_msg;
    }
}
