/*
 * Wraps the reply to handling an invitation as a PlatformApiResult. The constructor only hands the
 * reply to the base class, and createBy is empty, so no reply field is read.
 */
package com.velravik.sdk.platform.result.familyRelationship;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.familyrelationship.HandleInvitationResponse;

/**
 * The reply carries nothing beyond the base result.
 */
public class HandleInvitationResult extends PlatformApiResult<HandleInvitationResponse> {
    public HandleInvitationResult(HandleInvitationResponse response) {
        super(response);
    }

    @Override
    public void createBy(HandleInvitationResponse response) {
    }
}
