/*
 * Maps a device's product types to the cloud service type it falls under, falling back to ALL.
 */
package com.dorbevo.camera.cloud.util;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.constant.cloud.ServiceType;

public class ServiceTypeUtil {

    public static ServiceType getServiceType(Device device) {
        if (device != null && device.getProductTypes() != null) {
            // The types are checked in order, so a device listing both IPC and DOORBELL counts as
            // IPCAM. A null device, a null list or no matching type gives ALL.
            if (device.getProductTypes().contains(ProductType.IPC)) {
                return ServiceType.IPCAM;
            } else if (device.getProductTypes().contains(ProductType.DVR) || device.getProductTypes().contains(ProductType.NVR)) {
                return ServiceType.DVR_NVR;
            } else if (device.getProductTypes().contains(ProductType.DOORBELL)) {
                return ServiceType.DOORBELL;
            } else if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
                return ServiceType.GARAGE_DOOR;
            }
        }
        return ServiceType.ALL;
    }
}
