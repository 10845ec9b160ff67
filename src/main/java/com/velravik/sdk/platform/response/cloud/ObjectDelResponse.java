/*
 * An ObjectDel reply that adds no fields to BaseResponse.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

public class ObjectDelResponse extends BaseResponse {
}
