package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetDeviceReportDataResponse extends BaseResponse {
}
