package com.velravik.sdk.platform.entity.deviceinfo;

public class DeviceAddedOnlineInfoV3 {
}
