/*
 * Adds nothing to BaseResponse; it holds just what the base type declares.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

public class SetSuspendResponse extends BaseResponse {
}
