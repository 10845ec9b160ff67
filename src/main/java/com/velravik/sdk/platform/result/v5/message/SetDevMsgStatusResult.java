/*
 * Result for setting device message status; the constructor only hands the response to the base
 * class, and createBy is empty.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgStatusResponse;

public class SetDevMsgStatusResult extends PlatformApiResult<SetDevMsgStatusResponse> {

    public SetDevMsgStatusResult(SetDevMsgStatusResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetDevMsgStatusResponse response) {

    }
}
