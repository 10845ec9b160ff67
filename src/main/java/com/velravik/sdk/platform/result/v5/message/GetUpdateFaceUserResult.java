/*
 * Wraps the face-user update response and copies its code_msg and trace_id onto fields with
 * getters; a null response leaves both null.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserResponse;

public class GetUpdateFaceUserResult extends PlatformApiResult<UpdateFaceUserResponse> {

    /**
     * Public as well as returned by a getter, so callers can read or overwrite it directly.
     */
    public String code_msg;
    public String trace_id;

    public GetUpdateFaceUserResult(UpdateFaceUserResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UpdateFaceUserResponse response) {
        if (null != response) {
            this.code_msg = response.code_msg;
            this.trace_id = response.trace_id;
        }
    }

    public String getCode_msg() {
        return code_msg;
    }

    public String getTrace_id() {
        return trace_id;
    }
}
