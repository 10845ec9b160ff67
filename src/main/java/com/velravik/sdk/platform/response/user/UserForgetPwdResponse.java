/*
 * Adds no fields or methods to BaseResponse; only inherited members exist.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;

public class UserForgetPwdResponse extends BaseResponse {
}
