/*
 * Adds code_msg and trace_id strings beside what BaseResponse already holds.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeleteFaceUserResponse extends BaseResponse {
    public String code_msg;
    public String trace_id;
}
