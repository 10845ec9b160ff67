/*
 * Inherits the whole reply shape from the device package's SubDeviceListResponse, adding nothing.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

public class SubDeviceListResponse extends com.velravik.sdk.platform.response.device.SubDeviceListResponse {
}
