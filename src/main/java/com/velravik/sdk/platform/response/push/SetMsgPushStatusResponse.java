/*
 * Adds nothing to BaseResponse; it holds just what the base type declares.
 */
package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;

public class SetMsgPushStatusResponse extends BaseResponse {
}
