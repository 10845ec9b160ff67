/*
 * Result wrapper for the download order; createBy adds no parsing, so only what the base class
 * keeps is available.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class IpcRomDownloadResult extends PlatformApiResult<IpcRomDownloadResponse> {
    public IpcRomDownloadResult(IpcRomDownloadResponse response) {
        super(response);
    }

    @Override
    public void createBy(IpcRomDownloadResponse response) {

    }

}
