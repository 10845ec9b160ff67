/*
 * Extends BaseResponse with a list whose Body type subclasses GetDevMsgListResponse.Body and adds
 * nothing, so each entry carries exactly the V5 message fields.
 */
package com.velravik.sdk.platform.response.message.v3;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgListResponse;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgListResponse;
import java.util.List;

public class GetDevMsgListResponseV3 extends BaseResponse {
    public List<Body> body;

    public static class Body extends GetDevMsgListResponse.Body {
    }
}
