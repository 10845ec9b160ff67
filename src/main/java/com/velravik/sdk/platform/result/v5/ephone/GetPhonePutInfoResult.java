/*
 * Keeps the phone put-info response as it arrives, without extracting fields; createBy stores the
 * reference in mResponse and getResponse hands back that same object.
 */
package com.velravik.sdk.platform.result.v5.ephone;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;

public class GetPhonePutInfoResult extends PlatformApiResult<GetPhonePutInfoResponse> {
    protected GetPhonePutInfoResponse mResponse;

    public GetPhonePutInfoResult(GetPhonePutInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetPhonePutInfoResponse response) {
        mResponse = response;
    }

    public GetPhonePutInfoResponse getResponse() {
        return mResponse;
    }
}
