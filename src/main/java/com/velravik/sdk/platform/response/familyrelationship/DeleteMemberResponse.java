/*
 * Adds nothing to BaseResponse; it holds just what the base type declares.
 */
package com.velravik.sdk.platform.response.familyrelationship;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeleteMemberResponse extends BaseResponse {
}
