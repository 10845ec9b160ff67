/*
 * Defines the single entry point of the SDK. get() returns the instance supplied by
 * VelravikImpl.getInstance. The abstract methods cover setup with a builder, logging and teardown,
 * plus one getter for each platform, device, cloud, push and firmware upgrade service.
 */
package com.velravik.sdk;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.service.AppService;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.platform.service.FamilyService;
import com.velravik.sdk.platform.service.IotBlobDeviceService;
import com.velravik.sdk.platform.service.IotDeviceService;
import com.velravik.sdk.platform.service.LocationService;
import com.velravik.sdk.platform.service.MessageService;
import com.velravik.sdk.platform.service.PlatformDeviceInfoService;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.platform.service.RomUpdateService;
import com.velravik.sdk.platform.service.SuspendService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.AirlinkService;
import com.velravik.sdk.platform.service.v5.ClientService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.romcheck.RomUpgradeCheckService;
import com.velravik.sdk.romupgrade.iot.IoTRomUpgradeService;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpgradeService;

/**
 * The SDK entry; get() returns the installed singleton (VelravikImpl).
 */
public abstract class Velravik {

    /**
     * Each call delegates to VelravikImpl.getInstance, so this class holds no instance of its own.
     */
    public static Velravik get() {
        return VelravikImpl.getInstance();
    }

    /**
     * Returns a Velravik, so a call on the result, such as a service getter, can follow directly.
     */
    public abstract Velravik install(SdkBuilder builder);

    public abstract SdkBuilder getBuilder();

    public abstract void adbLog();

    public abstract void destroy();

    public abstract FamilyService getFamilyService();

    public abstract PlatformDeviceService getPlatformDeviceService();

    public abstract PlatformDeviceInfoService getPlatformDeviceInfoService();

    public abstract SdkManager getDeviceSdk();

    public abstract IotDeviceService getIotDeviceService();

    public abstract IotBlobDeviceService getIotBlobDeviceService();

    public abstract LocationService getLocaitonService();

    public abstract RomUpdateService getRomUpdateService();

    public abstract CloudService getCloudService();

    public abstract MessageService getMessageService();

    public abstract IoTRomUpgradeService getIotRomUpgradeService();

    public abstract IpcRomUpgradeService getIpcRomUpgradeService();

    public abstract RomUpgradeCheckService getRomUpgradeCheckService();

    public abstract AppService getAppService();

    public abstract SuspendService getSuspendService();

    public abstract PushStatusService getPushStatusService();

    /**
     * These four getters return the services from the v5 package, alongside the services of the
     * platform service package above.
     */
    public abstract AccountService getAccountServiceV5();

    public abstract DeviceInfoService getDeviceInfoService();

    public abstract AirlinkService getAirlinkService();

    public abstract ClientService getClientService();
}
