/*
 * Builds the firmware download order request: the command name switches to "HotaIpcRomDownload"
 * when isHota is true, and the body carries the device id and the target firmware version.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class IpcRomDownloadRequest extends V4BaseRequest {

    public IpcRomDownloadRequest(int seq, String device_id, String new_rom_ver, boolean isHota) {
        super(isHota ? "HotaIpcRomDownload" : "IpcRomDownload", seq);
        body.device_id = device_id;
        body.new_rom_ver = new_rom_ver;
    }

    public Body body = new Body();

    public class Body {
        public String device_id;
        public String new_rom_ver;

    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
