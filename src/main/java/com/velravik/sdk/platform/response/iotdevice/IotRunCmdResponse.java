/*
 * Extends BaseResponse with a list of Body entries, each holding four typed argument lists and an
 * int cmd_result.
 */
package com.velravik.sdk.platform.response.iotdevice;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class IotRunCmdResponse extends BaseResponse {

    public static class Body {
        /**
         * Named int32 but typed Long, so values past the 32-bit range fit.
         */
        public List<Long> arg_int32;
        public List<Double> arg_double;
        public List<String> arg_string;
        public List<String> arg_byte;
        public int cmd_result;
    }
    public List<Body> body;
}
