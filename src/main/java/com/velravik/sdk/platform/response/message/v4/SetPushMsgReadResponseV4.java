/*
 * Adds no fields or methods to BaseResponse; only inherited members exist.
 */
package com.velravik.sdk.platform.response.message.v4;

import com.velravik.sdk.platform.base.BaseResponse;

public class SetPushMsgReadResponseV4 extends BaseResponse {
}
