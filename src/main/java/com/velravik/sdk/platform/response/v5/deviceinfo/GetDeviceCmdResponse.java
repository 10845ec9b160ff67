package com.velravik.sdk.platform.response.v5.deviceinfo;

/**
 * Same reply as the IoT GetDeviceCmd.
 */
public class GetDeviceCmdResponse extends com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse {
}
