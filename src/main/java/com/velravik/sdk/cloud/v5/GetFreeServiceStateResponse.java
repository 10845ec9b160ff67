/*
 * Reply whose body holds an integer state and a long expire_time.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetFreeServiceStateResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public int state;
        public long expire_time;
    }
}
