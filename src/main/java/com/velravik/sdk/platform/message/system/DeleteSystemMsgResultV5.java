/*
 * Wraps a delete response and exposes the number the server reports in body.total.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class DeleteSystemMsgResultV5 extends
        PlatformApiResult<DeleteSystemMsgResponseV5> {

    private int count;

    public DeleteSystemMsgResultV5(DeleteSystemMsgResponseV5 response) {
        super(response);
        // createBy is called here, so count is already filled when construction returns.
        createBy(response);
    }

    @Override
    public void createBy(DeleteSystemMsgResponseV5 response) {
        // If there is no body, count keeps its default of 0.
        if (null != response.body) {
            count = response.body.total;
        }
    }

    public int count() {
        return count;
    }
}
