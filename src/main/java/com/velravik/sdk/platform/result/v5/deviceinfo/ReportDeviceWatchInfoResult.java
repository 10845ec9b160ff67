/*
 * Result for a call answered with a plain BaseResponse; it adds no fields and createBy reads
 * nothing.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

public class ReportDeviceWatchInfoResult extends PlatformApiResult<BaseResponse> {
    public ReportDeviceWatchInfoResult(BaseResponse response) {
        super(response);
    }

    @Override
    public void createBy(BaseResponse response) {

    }
}
