/*
 * Copies the free service state and expire time from the response body. The three constants name
 * the state values. When the response or its body is null, both fields stay 0, and a state of 0
 * reads as NOT_YET_GET.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class GetFreeServiceStateResult extends PlatformApiResult<GetFreeServiceStateResponse> {

    public static final int NOT_YET_GET = 0;
    public static final int HAS_BEEN_GET = 1;
    public static final int CAN_NOT_GET = 2;

    private int state;
    private long expireTime;

    public GetFreeServiceStateResult(GetFreeServiceStateResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetFreeServiceStateResponse response) {
        if (response != null && response.body != null) {
            state = response.body.state;
            // expire_time is copied unchanged; no unit conversion happens here.
            expireTime = response.body.expire_time;
        }
    }

    public int getState() {
        return state;
    }

    public long getExpireTime() {
        return expireTime;
    }

}
