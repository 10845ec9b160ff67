/*
 * Copies code_msg and trace_id from a GetHQfrsAddUserResponse into public fields with matching
 * getters; both stay null when the response is null.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.GetHQfrsAddUserResponse;

public class GetHQfrsAddUserResult extends PlatformApiResult<GetHQfrsAddUserResponse> {


    public String code_msg;
    public String trace_id;

    public GetHQfrsAddUserResult(GetHQfrsAddUserResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetHQfrsAddUserResponse response) {
        if (response != null) {
            code_msg = response.code_msg;
            trace_id = response.trace_id;
        }
    }

    public String getCode_msg() {
        return code_msg;
    }

    public String getTrace_id() {
        return trace_id;
    }
}
