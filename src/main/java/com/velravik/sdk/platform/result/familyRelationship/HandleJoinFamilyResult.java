/*
 * Wraps the reply to handling a join request as a PlatformApiResult. The constructor only hands
 * the reply to the base class, and createBy is empty, so no reply field is read.
 */
package com.velravik.sdk.platform.result.familyRelationship;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.familyrelationship.HandleJoinFamilyResponse;

/**
 * The reply carries nothing beyond the base result.
 */
public class HandleJoinFamilyResult extends PlatformApiResult<HandleJoinFamilyResponse> {
    public HandleJoinFamilyResult(HandleJoinFamilyResponse response) {
        super(response);
    }

    @Override
    public void createBy(HandleJoinFamilyResponse response) {
    }
}
