/*
 * Builds a device firmware check request whose command name is "HotaDeviceRomCheck" when isHota is
 * true and "DeviceRomCheck" otherwise.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class RomCheckRequest extends V5BaseRequest{
    public Body body;

    public RomCheckRequest(int seq, List<String> deviceIds, boolean isHota) {
        super(isHota ? "HotaDeviceRomCheck" : "DeviceRomCheck", seq);
        this.body = new Body();
        body.device_ids = deviceIds;
    }

    @Override
    public boolean verifyParameters() {
        // Nothing is checked, so a null or empty id list is sent as given.
        return true;
    }

    public class Body {
        List<String> device_ids;
    }
}
