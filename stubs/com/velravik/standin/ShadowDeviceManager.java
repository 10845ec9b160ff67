// Stands in for the native methods of com.velravik.sdk.device.DeviceManager (libvelravik_sdk_device):
// a Robolectric shadow that answers them from the cameras of CameraStandIn.
package com.velravik.standin;

import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.OnDebugListener;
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

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.lang.reflect.Constructor;

@Implements(DeviceManager.class)
public class ShadowDeviceManager {
    private static volatile OnProgressListener progressListener;
    private static volatile OnUpgradeFailedListener failedListener;
    private static volatile CameraStandIn upgradeCamera;
    private static volatile String upgradeVersion;
    private static volatile File upgradeFile;

    @Implementation
    protected static void nativeDebug(boolean on) {
    }

    @Implementation
    protected static void nativeRegisterDebugListener(OnDebugListener listener) {
    }

    @Implementation
    protected static int native_command(String cmd, CmdDeviceInfo info, BaseCmdRequest request, BaseCmdResponse response) {
        return CameraStandIn.command(cmd, info, request, response);
    }

    @Implementation
    protected int native_init(String cachePath) {
        return 0;
    }

    @Implementation
    protected int native_deinit() {
        return 0;
    }

    @Implementation
    protected String native_libVersion() {
        return "standin";
    }

    @Implementation
    protected int native_setMode(int mode) {
        return 0;
    }

    @Implementation
    protected int native_setUserInfo(String userId, String nickname, String userToken, int authType) {
        return 0;
    }

    @Implementation
    protected int native_setWifiBssid(byte[] bssid) {
        return 0;
    }

    @Implementation
    protected int native_setServerIp(String mainIp, String standbyIp) {
        return 0;
    }

    @Implementation
    protected int native_startLocalSearch() {
        new Thread(CameraStandIn::search, "standin-search").start();
        return 0;
    }

    @Implementation
    protected int native_stopLocalSearch() {
        return 0;
    }

    @Implementation
    protected void native_registerLocalSearchCallback(OnLocalSearchCallback callback) {
        CameraStandIn.searchCallback = callback;
    }

    @Implementation
    protected void native_registerConnCallback(OnConnectionStatusCallback callback) {
        CameraStandIn.connCallback = callback;
    }

    @Implementation
    protected void native_registerAudioDataCallback(OnAudioDataCallback callback) {
        CameraStream.audioCallback = callback;
    }

    @Implementation
    protected void native_registerVideoDataCallback(OnVideoDataCallback callback) {
        CameraStream.videoCallback = callback;
    }

    @Implementation
    protected void native_registerExtendDataCallback(OnExtendDataCallback callback) {
        CameraStandIn.extendCallback = callback;
    }

    /** Opens an upgrade session; the file is readOnlyType if it exists, else upgradeFilePath. */
    @Implementation
    protected Upgrade native_upgradeCreate(String deviceId, String upgradeFilePath, UpgradeType upgradeType, String readOnlyType) {
        Upgrade upgrade;
        try {
            Constructor<Upgrade> constructor = Upgrade.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            upgrade = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        CameraStandIn.setField(upgrade, "deviceId", deviceId);
        CameraStandIn camera = CameraStandIn.get(deviceId);
        File file = readOnlyType != null && new File(readOnlyType).isFile() ? new File(readOnlyType) : new File(String.valueOf(upgradeFilePath));
        if (camera == null) {
            upgrade.setErrorNo(CameraStandIn.ERR_UNKNOWN_DEVICE);
        } else if (!camera.online) {
            upgrade.setErrorNo(CameraStandIn.ERR_OFFLINE);
        } else if (!file.isFile()) {
            upgrade.setErrorNo(-1);
        } else {
            upgradeCamera = camera;
            upgradeVersion = upgradeFilePath;
            upgradeFile = file;
            CameraStandIn.setField(upgrade, "upgradeTime", System.currentTimeMillis());
        }
        return upgrade;
    }

    /** Sends the file to the camera, reporting progress as it goes. */
    @Implementation
    protected int native_startUpgrade(long handle) {
        final CameraStandIn camera = upgradeCamera;
        final File file = upgradeFile;
        if (camera == null || file == null) {
            return -1;
        }
        new Thread(() -> {
            long total = file.length();
            for (long sent = 0; sent < total; sent = Math.min(total, sent + Math.max(1, total / 4))) {
                report(sent, total, camera);
            }
            report(total, total, camera);
        }, "standin-upgrade").start();
        return 0;
    }

    private static void report(long sent, long total, CameraStandIn camera) {
        if (!camera.online) {
            OnUpgradeFailedListener listener = failedListener;
            if (listener != null) {
                listener.onFailed();
            }
        } else if (progressListener != null) {
            progressListener.onProgress(sent, total);
        }
    }

    @Implementation
    protected int native_pauseUpgrade(long handle) {
        return 0;
    }

    @Implementation
    protected int native_restoreUpgrade(long handle) {
        return 0;
    }

    @Implementation
    protected int native_cancelUpgrade(long handle) {
        upgradeCamera = null;
        return 0;
    }

    /** The camera takes the new firmware and restarts. */
    @Implementation
    protected int native_confirmUpgrade(long handle, Upgrade upgrade) {
        CameraStandIn camera = upgradeCamera;
        if (camera == null) {
            return -1;
        }
        camera.firmwareVersion = upgradeVersion;
        camera.disconnect();
        return 0;
    }

    @Implementation
    protected void native_destroyUpgrade(long handle) {
        upgradeCamera = null;
        upgradeFile = null;
    }

    @Implementation
    protected void registerUpgradeProgressListener(OnProgressListener listener) {
        progressListener = listener;
    }

    @Implementation
    protected void registerUpgradeFailedListener(OnUpgradeFailedListener listener) {
        failedListener = listener;
    }
}
