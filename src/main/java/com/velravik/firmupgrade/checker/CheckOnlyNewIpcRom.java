/*
 * Filters the given device IDs and starts a firmware check for the survivors. A device is kept
 * only when all three hold: the user has settings permission on its cached device, its upgrade
 * type is 2, and the device is not suspended. Nothing happens for a null or empty list, or when no
 * device passes.
 */
package com.velravik.firmupgrade.checker;

import android.content.Context;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CheckOnlyNewIpcRom {


    public static void checkRom(Context context, String account, List<String> deviceIds) {
        if (deviceIds != null && deviceIds.size() > 0) {
            List<String> devices = new ArrayList<>();
            for (String deviceId : deviceIds) {
                // All three conditions must hold, so one device that fails any of them is left out
                // without affecting the others.
                if (DeviceSharePermissionHelper.isGivenSettingsPermission(DeviceCache.getInstance().getDevice(deviceId))) {
                    if (UpgradeTypeUtil.getUpgradeType(deviceId) == 2) {
                        if (!DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(deviceId))) {
                            devices.add(deviceId);
                        }
                    }
                }
            }
            if (devices.size() > 0) {
                // Upgrade type 2 routes to VideoPt2DevFirmwaveChecker. Both callbacks are empty,
                // so the returned list and any error are discarded, and any lasting effect must
                // come from the checker itself.
                FirmwaveChecker.checkFirmwave(
                        context
                        , account
                        , devices
                        , 2).subscribe(new Action1<List<DevFirmwaveInfo>>() {
                    @Override
                    public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }


        }

    }
}
