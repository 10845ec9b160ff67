/*
 * Reply to the forgotten password check; it adds nothing to BaseResponse.
 */
package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;

public class UserForgetPwdCheckResponse extends BaseResponse {
}
