/*
 * Turns a device report into a lock state, taken from the first long value, and an exception type,
 * taken from the second value when the report has one.
 */
package com.velravik.sdk.iotdevice.func.smartlock.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.constant.device.LockExceptionType;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainLockStateResult extends IotReportCmdResult {
    private LockState lockState;
    private LockExceptionType exceptionType;
    public ObtainLockStateResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // A null report or an empty value list leaves both fields null.
        if(result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()){
            return;
        }
        lockState = LockState.getLockState((int)result.getLongDatas().get(0).longValue());
        // A one-value report sets only the lock state, and the exception type stays null.
        if (result.getLongDatas().size() > 1) {
            exceptionType = LockExceptionType.getLockState((int)result.getLongDatas().get(1).longValue());
        }
    }

    public LockState getLockState() {
        return lockState;
    }

    public LockExceptionType getExceptionType() {
        return exceptionType;
    }
}
