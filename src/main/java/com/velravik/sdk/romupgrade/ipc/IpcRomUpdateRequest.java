/*
 * Builds the firmware update request, named "HotaIpcRomUpdate" when isHota is true and
 * "IpcRomUpdate" otherwise, with the device id and delay_time in its body; any values pass
 * verifyParameters.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class IpcRomUpdateRequest extends V4BaseRequest {

    public IpcRomUpdateRequest(int seq, String device_id, int delay_time, boolean isHota) {
        super(isHota ? "HotaIpcRomUpdate" : "IpcRomUpdate", seq);
        body.device_id = device_id;
        body.delay_time = delay_time;
    }
    public Body body = new Body();
    public class Body {
        public String device_id;
        public int delay_time;
    }
    @Override
    public boolean verifyParameters() {
        return true;
    }
}
