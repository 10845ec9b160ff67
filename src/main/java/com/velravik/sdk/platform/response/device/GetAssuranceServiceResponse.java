/*
 * Extends BaseResponse with one Body whose only field is the int state.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetAssuranceServiceResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public int state;
    }
}
