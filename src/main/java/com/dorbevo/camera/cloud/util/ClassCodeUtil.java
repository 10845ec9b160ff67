package com.dorbevo.camera.cloud.util;

import com.velravik.sdk.device.constant.DeviceType;

/**
 * Class codes of a device type, as the cloud order page takes them.
 */
public class ClassCodeUtil {

    public static String[] convertClassCode(DeviceType deviceType) {
        // No type gives an empty array; otherwise the type's int value, as text, is the only code.
        if (deviceType == null) {
            return new String[0];
        }
        return new String[]{String.valueOf(deviceType.intVal())};
    }
}
