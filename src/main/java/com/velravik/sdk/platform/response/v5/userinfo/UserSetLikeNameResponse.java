/*
 * Adds nothing to BaseResponse; no name data is returned.
 */
package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;

public class UserSetLikeNameResponse extends BaseResponse {
}
