/*
 * Result for setting message push status; the constructor passes the response to the base class
 * only, and createBy reads nothing.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.SetMsgPushStatusResponse;

public class SetMsgPushStatusResult extends PlatformApiResult<SetMsgPushStatusResponse> {

    public SetMsgPushStatusResult(SetMsgPushStatusResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetMsgPushStatusResponse response) {

    }
}
