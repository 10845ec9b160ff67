package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.service.ShareService;

/**
 * The ListDeviceSharer reply, under the name ShareService uses.
 */
public class ListDeviceSharerResponse extends com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceSharerResponse {
}
