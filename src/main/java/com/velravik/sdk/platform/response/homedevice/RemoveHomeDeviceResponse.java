/*
 * Adds no fields or methods to BaseResponse; only inherited members exist.
 */
package com.velravik.sdk.platform.response.homedevice;

import com.velravik.sdk.platform.base.BaseResponse;

public class RemoveHomeDeviceResponse extends BaseResponse {
}
