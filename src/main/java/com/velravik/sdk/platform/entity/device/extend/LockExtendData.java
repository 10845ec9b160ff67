/*
 * Holds a smart lock's lock state and lock type along with an initPwd flag.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.smartsocket.entity.SmartLockType;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

public class LockExtendData extends DeviceExtendData {
    /**
     * initPwd can be set but not read through this class; it is false until setInitPwd is called.
     */
    private boolean initPwd;
    private LockState lockState;
    private SmartLockType smartLockType;

    public void setInitPwd(boolean initPwd) {
        this.initPwd = initPwd;
    }

    public LockState getLockState() {
        return lockState;
    }

    public void setLockState(LockState lockState) {
        this.lockState = lockState;
    }

    public SmartLockType getSmartLockType() {
        return smartLockType;
    }

    public void setSmartLockType(SmartLockType smartLockType) {
        this.smartLockType = smartLockType;
    }
}
