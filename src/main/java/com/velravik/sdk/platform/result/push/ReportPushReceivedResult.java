/*
 * Keeps only whether the push-received report succeeded: getReportedResult returns true exactly
 * when createBy saw response code 0.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

public class ReportPushReceivedResult extends PlatformApiResult<BaseResponse> {

    boolean ret;

    public ReportPushReceivedResult(BaseResponse originObject) {
        super(originObject);
    }

    @Override
    public void createBy(BaseResponse originObject) {
        ret=originObject.getCode()==0;
    }

    public boolean getReportedResult(){
        return ret;
    }
}
