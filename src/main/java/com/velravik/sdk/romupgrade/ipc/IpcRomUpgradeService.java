/*
 * Sends the firmware check, download and update requests through one shared service object. Each
 * method builds a fresh IpcRomUpgradeInterface from PlatformApiRetrofit, creates the matching
 * request with the caller's seq, calls the interface, and wraps the response observable together
 * with the request in a PlatformObservableWrapper, returning what get() gives. The overloads
 * without isHota pass false, so they use the non-HOTA command names.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.List;

import rx.Observable;

public class IpcRomUpgradeService {
    private static IpcRomUpgradeService mInstance;

    private IpcRomUpgradeService() {
    }

    /**
     * Created on the first call while mInstance is null; later calls reuse it.
     */
    public static IpcRomUpgradeService getInstance() {
        if (mInstance == null) {
            mInstance = new IpcRomUpgradeService();
        }
        return mInstance;
    }

    public Observable<IpcRomCheckResult> getIpcRomCheck(int seq, List<String> deviceIds) {
        // A new interface object is built on every call; nothing is kept between requests.
        final IpcRomUpgradeInterface rxCallInterface = new PlatformApiRetrofit<>(IpcRomUpgradeInterface.class)
                .getRxCallService();
        IpcRomCheckRequest  request = new IpcRomCheckRequest(seq, deviceIds);
        Observable<IpcRomCheckResponse> response = rxCallInterface.ipcCheckRom(request);
        // The empty braces make an anonymous subclass, so its class keeps the response and result
        // type arguments that a plain constructor call would erase.
        return new PlatformObservableWrapper<IpcRomCheckResponse, IpcRomCheckResult>(response,
                request, true) {
        }.get();
    }

    /**
     * 订购固件下载业务
     * @param seq 标识
     * @param deviceId 设备deviceId
     * @param newRomVer 固件版本号
     * @param isHota 是否为ota
     */
    public Observable<IpcRomDownloadResult> orderIpcDownloadRom(int seq, String deviceId, String newRomVer,boolean isHota) {
        final IpcRomUpgradeInterface rxCallInterface = new PlatformApiRetrofit<>(IpcRomUpgradeInterface.class)
                .getRxCallService();
        // isHota only changes the command name; the body holds the same device id and version
        // either way.
        IpcRomDownloadRequest  request = new IpcRomDownloadRequest(seq, deviceId,newRomVer,isHota);
        // The same request object goes both to the interface call and to the wrapper.
        Observable<IpcRomDownloadResponse> response = rxCallInterface.ipcDownloadRom(request);
        return new PlatformObservableWrapper<IpcRomDownloadResponse, IpcRomDownloadResult>(response,
                request, true) {
        }.get();
    }

    /**
     * 订购固件下载业务
     * @param seq 标识
     * @param deviceId 设备deviceId
     * @param newRomVer 固件版本号
     */
    public Observable<IpcRomDownloadResult> orderIpcDownloadRom(int seq, String deviceId, String newRomVer) {
        final IpcRomUpgradeInterface rxCallInterface = new PlatformApiRetrofit<>(IpcRomUpgradeInterface.class)
                .getRxCallService();
        // Same as the four-argument overload with isHota fixed to false, so the request goes out
        // as "IpcRomDownload".
        IpcRomDownloadRequest  request = new IpcRomDownloadRequest(seq, deviceId,newRomVer,false);
        Observable<IpcRomDownloadResponse> response = rxCallInterface.ipcDownloadRom(request);
        return new PlatformObservableWrapper<IpcRomDownloadResponse, IpcRomDownloadResult>(response,
                request, true) {
        }.get();
    }

    /**
     * 固件升级
     * @param seq 标识
     * @param deviceId  设备deviceId
     * @param delay_time 延迟升级时间
     * @param isHota 是否为ota
     */
    public Observable<IpcRomUpdateResult> orderIpcUpdateRom(int seq, String deviceId, int delay_time,boolean isHota) {
        final IpcRomUpgradeInterface rxCallInterface = new PlatformApiRetrofit<>(IpcRomUpgradeInterface.class)
                .getRxCallService();
        // isHota selects "HotaIpcRomUpdate" over "IpcRomUpdate"; delay_time is passed through
        // unchanged into the body.
        IpcRomUpdateRequest  request = new IpcRomUpdateRequest(seq, deviceId,delay_time,isHota);
        Observable<IpcRomUpdateResponse> response = rxCallInterface.ipcUpdateRom(request);
        return new PlatformObservableWrapper<IpcRomUpdateResponse, IpcRomUpdateResult>(response,
                request, true) {
        }.get();
    }

    /**
     * 固件升级
     * @param seq 标识
     * @param deviceId  设备deviceId
     * @param delay_time 延迟升级时间
     */
    public Observable<IpcRomUpdateResult> orderIpcUpdateRom(int seq, String deviceId, int delay_time) {
        final IpcRomUpgradeInterface rxCallInterface = new PlatformApiRetrofit<>(IpcRomUpgradeInterface.class)
                .getRxCallService();
        // Fixed to false, so this overload sends "IpcRomUpdate".
        IpcRomUpdateRequest  request = new IpcRomUpdateRequest(seq, deviceId,delay_time,false);
        Observable<IpcRomUpdateResponse> response = rxCallInterface.ipcUpdateRom(request);
        return new PlatformObservableWrapper<IpcRomUpdateResponse, IpcRomUpdateResult>(response,
                request, true) {
        }.get();
    }


}
