/*
 * Logout reply that adds no field to those BaseResponse declares.
 */
package com.velravik.sdk.platform.response.v5.userlogin;

import com.velravik.sdk.platform.base.BaseResponse;

public class UserLogoutResponse extends BaseResponse {
}
