/*
 * Declares the Java face of the native device library; every method is native, so its behavior
 * lives in that library. Three static members cover debug logging and single commands, which lets
 * BaseCmd reach native_command without an instance. The rest need a DeviceManager and cover setup,
 * settings, local search, callback registration and firmware upgrade. Upgrade work starts from
 * native_upgradeCreate and then goes on by a long handle.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.device.upgrade.OnUpgradeFailedListener;
import com.velravik.sdk.device.upgrade.Upgrade;

/**
 * The entry points of the native device library (libvelravik_sdk_device, loaded by SdkManager).
 */
public class DeviceManager {

    public static native void nativeDebug(boolean on);

    public static native void nativeRegisterDebugListener(OnDebugListener listener);

    /**
     * Sends one command, named by its command class, to the device and fills the response.
     * Returns 0 or the device's error code.
     */
    public static native int native_command(String cmd, CmdDeviceInfo info, BaseCmdRequest request, BaseCmdResponse response);

    native int native_init(String cachePath);

    native int native_deinit();

    native String native_libVersion();

    /**
     * The settings calls return an int status, except native_setEnStatus and
     * native_trigupDateConn, which return nothing.
     */
    native int native_setMode(int mode);

    native void native_setEnStatus(boolean enStatus);

    native int native_setSakSsk(String sak, String ssk);

    native int native_setDdpSuite(int suite);

    native int native_setUserInfo(String userId, String nickname, String userToken, int authType);

    /**
     * Takes the BSSID as raw bytes, not as text.
     */
    native int native_setWifiBssid(byte[] bssid);

    /**
     * Takes two addresses, a main one and a standby.
     */
    native int native_setServerIp(String mainIp, String standbyIp);

    native void native_trigupDateConn(int reason);

    native int native_startLocalSearch();

    native int native_stopLocalSearch();

    /**
     * Each register call takes one callback and no device id. The per-device lists described by
     * ICallback sit above these calls.
     */
    native void native_registerLocalSearchCallback(OnLocalSearchCallback callback);

    native void native_registerConnCallback(OnConnectionStatusCallback callback);

    native void native_registerAudioDataCallback(OnAudioDataCallback callback);

    native void native_registerVideoDataCallback(OnVideoDataCallback callback);

    native void native_registerExtendDataCallback(OnExtendDataCallback callback);

    native Upgrade native_upgradeCreate(String deviceId, String upgradeFilePath, UpgradeType upgradeType, String readOnlyType);

    /**
     * These lifecycle calls are public and act on a long handle; confirm also takes the Upgrade.
     */
    public native int native_startUpgrade(long handle);

    public native int native_pauseUpgrade(long handle);

    public native int native_restoreUpgrade(long handle);

    public native int native_cancelUpgrade(long handle);

    public native int native_confirmUpgrade(long handle, Upgrade upgrade);

    public native void native_destroyUpgrade(long handle);

    /**
     * The upgrade listeners take no handle or device id.
     */
    public native void registerUpgradeProgressListener(OnProgressListener listener);

    public native void registerUpgradeFailedListener(OnUpgradeFailedListener listener);
}
