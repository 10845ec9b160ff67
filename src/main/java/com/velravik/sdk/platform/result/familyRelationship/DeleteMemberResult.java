/*
 * Wraps a delete member reply as a PlatformApiResult. The constructor only hands the reply to the
 * base class, and createBy is empty, so no reply field is read.
 */
package com.velravik.sdk.platform.result.familyRelationship;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.familyrelationship.DeleteMemberResponse;

/**
 * The reply carries nothing beyond the base result.
 */
public class DeleteMemberResult extends PlatformApiResult<DeleteMemberResponse> {
    public DeleteMemberResult(DeleteMemberResponse response) {
        super(response);
    }

    @Override
    public void createBy(DeleteMemberResponse response) {
    }
}
