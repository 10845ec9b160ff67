package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.service.ShareService;

/**
 * The UserDeviceShare reply, under the name ShareService uses.
 */
public class UserDeviceShareResponse extends com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareResponse {
}
