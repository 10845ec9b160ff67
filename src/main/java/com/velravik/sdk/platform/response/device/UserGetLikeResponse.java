/*
 * Extends BaseResponse with a list of Body entries carrying only a device_id each.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class UserGetLikeResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
    }
}
