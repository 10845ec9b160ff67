/*
 * Result wrapper for the update request; createBy is empty, so it reads nothing from the response
 * itself.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class IpcRomUpdateResult extends PlatformApiResult<IpcRomUpdateResponse> {
    public IpcRomUpdateResult(IpcRomUpdateResponse response) {
        super(response);
    }

    @Override
    public void createBy(IpcRomUpdateResponse response) {

    }

}
