/*
 * Reply to checkSupportAutoPay; its body carries a single integer state.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

public class AutoPaySupportResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public int state;
    }
}
