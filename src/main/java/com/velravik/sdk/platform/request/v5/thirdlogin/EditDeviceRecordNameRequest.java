/*
 * Builds a TerminalDeviceEdit request that renames the terminal device with the given id to a new
 * name.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class EditDeviceRecordNameRequest extends V5BaseRequest {
    
    public class Body {
        public String terminal_device_id;
        public String terminal_new_name;
        
    }
    private Body body;

    public EditDeviceRecordNameRequest(String terminal_device_id, String terminal_new_name) {
        // This uses the superclass constructor that takes no sequence id, unlike most requests in
        // this package.
        super("TerminalDeviceEdit");
        body = new Body();
        body.terminal_device_id = terminal_device_id;
        body.terminal_new_name = terminal_new_name;
    }
    
    
}
