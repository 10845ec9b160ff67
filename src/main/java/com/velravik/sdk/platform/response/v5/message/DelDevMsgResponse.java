/*
 * Empty BaseResponse subclass with no message data of its own.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

public class DelDevMsgResponse extends BaseResponse {
}
