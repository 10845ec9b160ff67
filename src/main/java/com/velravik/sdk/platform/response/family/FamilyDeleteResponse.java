/*
 * Adds nothing to BaseResponse; it holds just what the base type declares.
 */
package com.velravik.sdk.platform.response.family;

import com.velravik.sdk.platform.base.BaseResponse;

public class FamilyDeleteResponse extends BaseResponse {
}
