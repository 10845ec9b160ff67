/*
 * Base for results of report-data reads. The constructor copies the request id and response code
 * from the raw result. handle() then hands the raw result to the subclass's fillData to extract
 * payload fields, and BaseFunc calls it before emitting.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.platform.constant.base.ResultCode;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public abstract class IotReportCmdResult {
    private final GetDeviceReportDataResult mResult;
    protected int mRequestId;
    protected int mErrorCode;
    protected String mCoreMsg;
    protected int mCount;

    public IotReportCmdResult(GetDeviceReportDataResult result) {
        mRequestId = result.getRequestId();
        mErrorCode = result.getResponseCode();
        mResult = result;
    }

    public void handle() {
        fillData(mResult);
    }

    protected abstract void fillData(GetDeviceReportDataResult result);

    public int getRequestId() {
        return mRequestId;
    }

    public int getResponseCode() {
        return mErrorCode;
    }

    /**
     * Success depends only on the platform response code, not on anything fillData extracts.
     */
    public boolean success() {
        return ResultCode.resultOk(mErrorCode);
    }
}
