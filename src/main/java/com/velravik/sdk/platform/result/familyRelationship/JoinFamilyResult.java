/*
 * Wraps a join family reply as a PlatformApiResult. The constructor only hands the reply to the
 * base class, and createBy is empty, so no reply field is read.
 */
package com.velravik.sdk.platform.result.familyRelationship;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.familyrelationship.JoinFamilyResponse;

/**
 * The reply carries nothing beyond the base result.
 */
public class JoinFamilyResult extends PlatformApiResult<JoinFamilyResponse> {
    public JoinFamilyResult(JoinFamilyResponse response) {
        super(response);
    }

    @Override
    public void createBy(JoinFamilyResponse response) {
    }
}
