/*
 * Wraps a set member alias reply as a PlatformApiResult. The constructor only hands the reply to
 * the base class, and createBy is empty, so no reply field is read.
 */
package com.velravik.sdk.platform.result.familyRelationship;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.familyrelationship.SetMemberAliasResponse;

/**
 * The reply carries nothing beyond the base result.
 */
public class SetMemberAliasResult extends PlatformApiResult<SetMemberAliasResponse> {
    public SetMemberAliasResult(SetMemberAliasResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetMemberAliasResponse response) {
    }
}
