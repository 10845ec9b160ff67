/*
 * Retrofit interface for IPC ROMs. It posts checks, download orders and update orders to the one
 * v4 rom path. Only the request class sent tells the calls apart, and each reply is parsed into
 * its own response type and emitted as an Observable.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V4)
public interface IpcRomUpgradeInterface {

    @POST("v4/rom")
    Observable<IpcRomCheckResponse> ipcCheckRom(@Body IpcRomCheckRequest request);

    @POST("v4/rom")
    Observable<IpcRomDownloadResponse> ipcDownloadRom(@Body IpcRomDownloadRequest request);

    @POST("v4/rom")
    Observable<IpcRomUpdateResponse> ipcUpdateRom(@Body IpcRomUpdateRequest request);
}
