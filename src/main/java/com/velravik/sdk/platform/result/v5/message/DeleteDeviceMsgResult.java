/*
 * Wraps a delete-device-message response without extracting data; the constructor only passes the
 * response to PlatformApiResult and createBy is empty.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.DeleteDeviceMsgResponse;

public class DeleteDeviceMsgResult extends PlatformApiResult<DeleteDeviceMsgResponse> {

    public DeleteDeviceMsgResult(DeleteDeviceMsgResponse response) {
        super(response);
    }

    @Override
    public void createBy(DeleteDeviceMsgResponse response) {

    }
}
