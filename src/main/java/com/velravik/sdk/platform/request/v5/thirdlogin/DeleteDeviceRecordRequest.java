/*
 * Sends the TerminalDeviceDel call with a body holding the one terminal device id given.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class DeleteDeviceRecordRequest extends V5BaseRequest {

    /**
     * Non-static, so each Body is bound to the request instance that creates it.
     */
    public class Body {
        public String terminal_device_id;
    }
    private Body body;

    /**
     * Removes one terminal device record of the account.
     */
    public DeleteDeviceRecordRequest(String terminal_device_id) {
        super("TerminalDeviceDel");
        body = new Body();
        body.terminal_device_id = terminal_device_id;
    }
}
