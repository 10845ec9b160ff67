/*
 * Copies code_msg and trace_id from the face-user status update response onto its own fields,
 * which are readable directly or through getters.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserRsStatusResponse;

public class GetUpdateFaceUserRstatusResult extends PlatformApiResult<UpdateFaceUserRsStatusResponse> {

    public String code_msg;
    public String trace_id;

    public GetUpdateFaceUserRstatusResult(UpdateFaceUserRsStatusResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UpdateFaceUserRsStatusResponse response) {
        // The null check lets a missing response produce an object whose two strings are simply
        // null, without throwing.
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
