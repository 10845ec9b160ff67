/*
 * Wraps a body holding an int status and a status_info list; StatusInfo declares no fields of its
 * own.
 */
package com.velravik.sdk.platform.response.v5.message;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetDevMsgStatusResponse extends BaseResponse {

    public static class Body {
        public int status;
        public List<StatusInfo> status_info;
    }
    public Body body;

    public static class StatusInfo {
    }
}
