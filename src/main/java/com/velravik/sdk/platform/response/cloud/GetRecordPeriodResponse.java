/*
 * Reply whose body list entries each hold an is_existed list of boxed Integers, any of which may
 * be null.
 */
package com.velravik.sdk.platform.response.cloud;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetRecordPeriodResponse extends BaseResponse {

    public static class Body {
        public List<Integer> is_existed;
    }
    public List<Body> body;
}
