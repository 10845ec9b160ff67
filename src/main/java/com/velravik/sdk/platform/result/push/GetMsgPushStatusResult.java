/*
 * Converts a push-status response into a PushStatus value that getPushStatus returns. The status
 * code in the response body is mapped by PushStatus.getPushStatus.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse;

public class GetMsgPushStatusResult extends PlatformApiResult<GetMsgPushStatusResponse> {
    /**
     * Stays CLOSE when createBy receives a null response.
     */
    private PushStatus status = PushStatus.CLOSE;

    public GetMsgPushStatusResult(GetMsgPushStatusResponse originObject) {
        super(originObject);
    }

    @Override
    public void createBy(GetMsgPushStatusResponse originObject) {
        if (originObject!=null)
            status = PushStatus.getPushStatus(originObject.body.status);
    }

    public PushStatus getPushStatus(){
        return status;
    }
}
