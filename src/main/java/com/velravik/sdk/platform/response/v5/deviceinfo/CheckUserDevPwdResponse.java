/*
 * Extends BaseResponse with one Body whose only field is the boolean result, false until assigned.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

public class CheckUserDevPwdResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public boolean result;
    }
}
