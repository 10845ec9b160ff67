/*
 * Returns an int code per device_id, so each device's result can be checked on its own.
 */
package com.velravik.sdk.platform.response.v5.message;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class SetDevMsgReadTimeResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public int code;
        public String device_id;
    }
}
