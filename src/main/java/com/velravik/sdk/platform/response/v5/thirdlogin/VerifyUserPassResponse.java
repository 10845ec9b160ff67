/*
 * Carries no body; the result is read from BaseResponse alone.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;

public class VerifyUserPassResponse extends BaseResponse {
}
