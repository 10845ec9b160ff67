/*
 * Result of deleting single messages; it holds the response through its base class and reads no
 * fields from it.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class DeleteDeviceMsgResult extends PlatformApiResult<DeleteDeviceMsgResponse> {
    public DeleteDeviceMsgResult(DeleteDeviceMsgResponse response) {
        super(response);
    }

    @Override
    public void createBy(DeleteDeviceMsgResponse pojo) {

    }

}
