/*
 * Carries a lock event's user, state, open type and exception as enum-typed fields set one by one;
 * as a PushMsgBody it is Serializable, so the whole message body can be serialized.
 */
package com.velravik.sdk.platform.entity.v3;

import com.velravik.sdk.platform.constant.device.LockExceptionType;
import com.velravik.sdk.platform.constant.device.LockOpenType;
import com.velravik.sdk.platform.constant.device.LockState;

/**
 * Body of a smart lock's state change message.
 */
public class LockMessage extends PushMsgBody {
    private String user;
    private LockState status;
    private LockOpenType openType;
    /**
     * Null when its setter is never called.
     */
    private LockExceptionType exception;

    public void setUser(String user) {
        this.user = user;
    }

    public void setStatus(LockState status) {
        this.status = status;
    }

    public void setOpenType(LockOpenType openType) {
        this.openType = openType;
    }

    public void setException(LockExceptionType exception) {
        this.exception = exception;
    }
}
