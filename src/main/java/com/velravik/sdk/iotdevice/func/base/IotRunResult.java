/*
 * Base for results of run commands. It copies the request id and response code, and converts the
 * raw command result through IotCmdState. handle() defers payload extraction to the subclass's
 * fillData.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.platform.constant.base.ResultCode;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public abstract class IotRunResult {
    private final IotRunCmdResult mResult;
    private IotCmdState  mCmdResult;
    protected int mRequestId;
    protected int mErrorCode;
    protected String mCoreMsg;
    protected int mCount;

    public IotRunResult(IotRunCmdResult result) {
        mRequestId = result.getRequestId();
        mErrorCode = result.getResponseCode();
        // Becomes null when the raw command result is neither 0 nor 1.
        mCmdResult = IotCmdState.getIotCmdState(result.getCmdResult());
        mResult = result;
    }

    public void handle() {
        fillData(mResult);
    }

    protected abstract void fillData(IotRunCmdResult result);

    public int getRequestId() {
        return mRequestId;
    }

    public int getResponseCode() {
        return mErrorCode;
    }

    /**
     * Reflects only the platform response code; getIotCmdState may still be FAIL or null when this
     * returns true.
     */
    public boolean success() {
        return ResultCode.resultOk(mErrorCode);
    }

    public IotCmdState getIotCmdState() {
        return mCmdResult;
    }
}
