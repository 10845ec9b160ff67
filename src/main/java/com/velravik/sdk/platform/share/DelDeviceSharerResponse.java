package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.service.ShareService;

/**
 * The DelDeviceSharer reply, under the name ShareService uses.
 */
public class DelDeviceSharerResponse extends com.velravik.sdk.platform.response.v5.deviceinfo.DelDeviceSharerResponse {
}
