/*
 * Holds the one process-wide SDK instance and performs its setup and teardown. install stores the
 * builder, hands its context to SdkManager and ContextUtil, opens the device SDK, resolves server
 * addresses through DnsManager, subscribes to network changes, holds a Wi-Fi multicast lock and
 * starts P2P detection; destroy closes the SDK and releases that lock. The volatile installed flag
 * links the two: install refuses to run while it is set, and destroy plus the first four service
 * getters throw UnInstalledException while it is clear. The remaining getters just return each
 * service's shared instance.
 */
package com.velravik.sdk;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.helper.P2pDetectHelper;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.exception.UnInstalledException;
import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.util.NetChangeManager;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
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
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;

import java.io.File;
import java.util.Map;

class VelravikImpl extends Velravik {

    private WifiManager.MulticastLock multicastLock;

    private SdkBuilder sdkBuilder;

    /**
     * Volatile so a change made by install or destroy on one thread is seen by checkInstalled on
     * another.
     */
    private volatile boolean installed = false;

    /**
     * IN.in is created when IN is first loaded, which happens on the first call here, so the
     * instance is built lazily and only once.
     */
    static VelravikImpl getInstance() {
        return IN.in;
    }

    private static class IN {
        static final VelravikImpl in = new VelravikImpl();
    }

    @Override
    public Velravik install(final SdkBuilder builder) {
        LogUtil.d("VelravikImpl", "install sdk");
        if (builder == null) {
            throw new NullPointerException("builder is null ");
        }
        // A second install without destroy throws; after destroy the flag is clear and install may
        // run again with a new builder.
        if (installed) {
            throw new RuntimeException("Velravik has been installed!");
        }
        // The builder is stored before any step that may throw, while installed is set only near
        // the end, so a failed install leaves the flag clear and can be retried.
        sdkBuilder = builder;
        LogUtil.d("VelravikImpl", "set sdkbuilder");
        // Both context holders are set first, before the SDK is opened and the network helpers are
        // queried.
        SdkManager.get().setContext(builder.getContext());
        ContextUtil.get().setContext(builder.getContext());
        // The BSSID is recorded only when there is current Wi-Fi info with a non-null BSSID;
        // otherwise no BSSID is set here.
        if (null != NetStateDetailUtil.getCurrentWifiInfo()
                && null != NetStateDetailUtil.getCurrentWifiInfo().getBssid()) {
            SdkManager.get().setWifiBSSID(NetStateDetailUtil.getCurrentWifiInfo().getBssid());
        }
        SdkManager.get().openSdk(builder.getContext());

        SdkManager.get().setEnStatus(false);


        //解析域名
        DnsManager.getInstance().parse();

        // A config verification failure is only printed; install continues without rethrowing.
        try {
            ConfigParseHelper.getInstance().init(builder.getContext());
        } catch (DanaConfigVerifyError e) {
            e.printStackTrace();
        }

        // If parse() has not yet produced a result, the callback registered here sets the
        // addresses later; otherwise they are read at once. Either way setServerIP gets the two
        // looked-up values, each null when its host is missing from the map.
        if (null == DnsManager.getInstance().getDnsResult()) {
            //注册域名解析回调
            DnsManager.getInstance().addDnsResultCallback(new DnsManager.DnsResultCallback() {
                @Override
                public void onResult(Map<String, String> ipMap) {
                    final String app_ip = ipMap.get("app-conn-policy.ictun.com");
                    final String video_ip = ipMap.get("video-policy.ictun.com");
                    SdkManager.get().setServerIP(app_ip,video_ip);
                }
            });
        }else{
            final String app_ip = DnsManager.getInstance().getDnsResult().get("app-conn-policy.ictun.com");
            final String video_ip = DnsManager.getInstance().getDnsResult().get("video-policy.ictun.com");
            SdkManager.get().setServerIP(app_ip, video_ip);
        }


        //进行网络监测
        NetChangeManager.getSingleInstance().subscribeObserver(new NetChangeCallback() {
            @Override
            public void netChangeCall(NetDetailType TYPE) {

                LogUtil.d("SEARCH","TYPE = " + TYPE );
                //有变化，需要重新解析域名
                if (TYPE != NetDetailType.NONE) {
                    DnsManager.getInstance().parse();
                }

                // With Wi-Fi present the new BSSID is stored and P2P detection runs with arguments
                // 5000 and 0; on mobile data a fixed BSSID overwrites the previous Wi-Fi one; in
                // any other case nothing is updated.
                if (null != NetStateDetailUtil.getCurrentWifiInfo()
                        && null != NetStateDetailUtil.getCurrentWifiInfo().getBssid()) {
                    SdkManager.get().setWifiBSSID(NetStateDetailUtil.getCurrentWifiInfo().getBssid());
                    P2pDetectHelper.getInstance().detect(5 * 1000, 0);

                    LogUtil.d("SERACH"," CurrentWifiInfo()" + NetStateDetailUtil.getCurrentWifiInfo() + "Bssid" + NetStateDetailUtil.getCurrentWifiInfo().getBssid());
                } else if (NetStateBaseUtil.getNetType() == NetType.MOBILE) {
                    SdkManager.get().setWifiBSSID("00:00:00:00:00:00");
                }

            }

            @Override
            public boolean isNoNetNotify() {
                return false;
            }
        });

        // The multicast lock is created and acquired once per install and released in destroy;
        // installed is set only after it is held.
        WifiManager wifiManager = (WifiManager) builder.getContext().getSystemService(Context.WIFI_SERVICE);
        multicastLock = wifiManager.createMulticastLock("com.velravik.video.sdk.MULTICAST_LOCK");
        multicastLock.acquire();

        installed = true;
        // Debug output for SdkManager and LogUtil follows the builder's reportLog flag and is
        // applied after installed is already true; then startup P2P detection is called with 12000
        // and 43200000, the value of 12 * 60 * 60 * 1000.
        SdkManager.debug(builder.isReportLog(), false);
        LogUtil.isDebug = builder.isReportLog();

        //触发P2P检测
        P2pDetectHelper.getInstance().detect(12 * 1000, 12 * 60 * 60 * 1000);

        return this;
    }

    private File getDebugFile() {
        File debugFile;
        if (Environment.isExternalStorageEmulated() && Environment.getExternalStorageState() == "mounted") {
            debugFile = Environment.getExternalStorageDirectory();
        } else {
            debugFile = Environment.getDownloadCacheDirectory();
        }
        return debugFile;
    }


    @Override
    public SdkBuilder getBuilder() {
        // Returns null until the first install call stores a builder, and keeps that builder after
        // destroy.
        return sdkBuilder;
    }

    @Override
    public void adbLog() {

    }

    @Override
    public void destroy() {
        // Requires a prior install; closes the device SDK and releases the multicast lock taken
        // there, then clears installed so install can run again.
        checkInstalled();
        SdkManager.get().closeSdk();
        multicastLock.release();
        installed = false;
    }

    @Override
    public FamilyService getFamilyService() {
        checkInstalled();
        return FamilyService.getInstance();
    }

    @Override
    public PlatformDeviceService getPlatformDeviceService() {
        checkInstalled();
        return PlatformDeviceService.getInstance();
    }

    @Override
    public PlatformDeviceInfoService getPlatformDeviceInfoService() {
        checkInstalled();
        return PlatformDeviceInfoService.getInstance();
    }

    @Override
    public SdkManager getDeviceSdk() {
        checkInstalled();
        return SdkManager.get();
    }

    /**
     * From here on the getters skip checkInstalled, so they return their services even before
     * install.
     */
    @Override
    public IotDeviceService getIotDeviceService() {
        return IotDeviceService.getService();
    }

    @Override
    public IotBlobDeviceService getIotBlobDeviceService() {
        return IotBlobDeviceService.getService();
    }

    @Override
    public LocationService getLocaitonService() {
        return LocationService.getService();
    }

    @Override
    public RomUpdateService getRomUpdateService() {
        return RomUpdateService.getService();
    }

    @Override
    public CloudService getCloudService() {
        return CloudService.getService();
    }

    @Override
    public MessageService getMessageService() {
        return MessageService.getService();
    }

    @Override
    public IoTRomUpgradeService getIotRomUpgradeService() {
        return IoTRomUpgradeService.getInstance();
    }

    @Override
    public IpcRomUpgradeService getIpcRomUpgradeService() {
        return IpcRomUpgradeService.getInstance();
    }

    @Override
    public RomUpgradeCheckService getRomUpgradeCheckService() {
        return RomUpgradeCheckService.getInstance();
    }

    @Override
    public AppService getAppService() {
        return AppService.getService();
    }

    @Override
    public SuspendService getSuspendService() {
        return SuspendService.getInstance();
    }

    @Override
    public PushStatusService getPushStatusService() {
        return PushStatusService.getInstance();
    }

    @Override
    public AccountService getAccountServiceV5() {
        return AccountService.getService();
    }

    @Override
    public DeviceInfoService getDeviceInfoService() {
        return DeviceInfoService.getDeviceInfoService();
    }

    @Override
    public AirlinkService getAirlinkService() {
        return AirlinkService.getService();
    }

    @Override
    public ClientService getClientService() {
        return ClientService.getService();
    }

    /**
     * Shared guard for the getters that need a completed install; throws UnInstalledException when
     * installed is false.
     */
    private void checkInstalled() {
        if (!installed) {
            throw new UnInstalledException();
        }
    }

}
