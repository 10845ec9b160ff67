/*
 * Nine constants that tag which kind of video data a record list holds.
 */
package com.dorbevo.camera.device.constant;

public enum VideoDataType {
    CLOUD,
    DISK,
    ONLINE_IPC,
    ONLINE_NVR,
    RECORD,
    CLOUD_SINGLE,
    GARAGE,
    DOORBELL,
    IPC_HUB
}
