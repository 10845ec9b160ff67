package com.velravik.sdk.platform.response.v5.deviceinfo;

/**
 * Same reply as the IoT GetDeviceReportData.
 */
public class GetDeviceReportDataResponse extends com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse {
}
