/*
 * Result for a doorbell-state report; createBy adds no fields, so the object carries only the base
 * result state.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

/**
 * @hide
 */
public class ReportDoorBellStateResult extends PlatformApiResult<BaseResponse> {
    public ReportDoorBellStateResult(BaseResponse response) {
        super(response);
        createBy(response);
    }

    /**
     * Left empty because the base response type has no body for this call.
     */
    @Override
    public void createBy(BaseResponse response) {

    }
}
