/*
 * Builds the "IpcRomCheck" request, carrying the sequence number and the device id list in its
 * body; verifyParameters accepts any values, including a null list.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class IpcRomCheckRequest extends V4BaseRequest {

    public IpcRomCheckRequest( int seq, List<String> device_ids) {
        super("IpcRomCheck", seq);
        body.device_ids = device_ids;
    }
    public Body body = new Body();
    public class Body {
        List<String> device_ids;
    }
    @Override
    public boolean verifyParameters() {
        return true;
    }
}
