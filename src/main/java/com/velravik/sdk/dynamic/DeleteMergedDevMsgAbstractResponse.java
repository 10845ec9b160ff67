package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * Only the code tells whether the call succeeded.
 */
public class DeleteMergedDevMsgAbstractResponse extends BaseResponse {
}
