/*
 * Derives an upgrade type of 1, 2 or 3 for a device looked up by id in DeviceCache, using its
 * upgrade-method code, product types and features; isAtmoUpgrade tests only for code 2.
 */
package com.velravik.firmupgrade.util;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

public class UpgradeTypeUtil {

    public static int getUpgradeType(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            switch (device.getUpgradeMethod()) {
                // Code -1 depends on the device. A video device that is not a hub gets 2 when its
                // features include UPGRADE_VIDEO_PT2DEV_CANSPLIT, and 3 otherwise; any other
                // device gets 1.
                case -1:
                    if (DeviceHelper.isVideoDevice(device)
                            && !device.getProductTypes().contains(ProductType.HUB)) {
                        if (device.getFeatures() != null && device.getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT)) {
                            return 2;
                        } else {
                            return 3;
                        }
                    }
                    return 1;
                case 0:
                    return 3;
                case 1:
                case 2:
                    return 2;
                // Other codes fall through to 1, as does an id with no cached device.
                default:
                    break;
            }
        }
        return 1;
    }

    public static boolean isAtmoUpgrade(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        return device != null && device.getUpgradeMethod() == 2;
    }

}
