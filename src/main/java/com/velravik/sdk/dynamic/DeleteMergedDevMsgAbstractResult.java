/*
 * Wraps a DeleteMergedDevMsgAbstractResponse as a PlatformApiResult by passing the response to the
 * superclass constructor.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class DeleteMergedDevMsgAbstractResult extends PlatformApiResult<DeleteMergedDevMsgAbstractResponse> {

    public DeleteMergedDevMsgAbstractResult(DeleteMergedDevMsgAbstractResponse response) {
        super(response);
    }

    /**
     * Does nothing, since the response holds no fields beyond the base ones.
     */
    @Override
    public void createBy(DeleteMergedDevMsgAbstractResponse response) {
    }
}
