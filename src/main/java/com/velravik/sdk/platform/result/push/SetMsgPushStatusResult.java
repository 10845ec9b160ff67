/*
 * Wraps a set-push-status response without extracting anything: createBy is empty, so any data
 * comes from the inherited PlatformApiResult members.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.push.SetMsgPushStatusResponse;

public class SetMsgPushStatusResult extends PlatformApiResult<SetMsgPushStatusResponse> {

    public SetMsgPushStatusResult(SetMsgPushStatusResponse originObject) {
        super(originObject);
    }

    @Override
    public void createBy(SetMsgPushStatusResponse originObject) {
    }

}
