/*
 * Adds no fields to BaseResponse, so the reply carries no body.
 */
package com.velravik.sdk.platform.response.v5.ephone;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetPhonePutInfoResponse extends BaseResponse {
}
