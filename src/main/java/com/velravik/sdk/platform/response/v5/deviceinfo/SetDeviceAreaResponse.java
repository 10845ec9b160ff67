/*
 * Empty subclass of BaseResponse; callers check only the inherited members.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

public class SetDeviceAreaResponse extends BaseResponse {
}
