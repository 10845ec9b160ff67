package com.velravik.sdk.platform.response.v5.deviceinfo;

/**
 * Same reply as the V3 device list; only the request differs.
 */
public class UserDeviceListResponse extends com.velravik.sdk.platform.response.device.UserDeviceListResponse {
}
