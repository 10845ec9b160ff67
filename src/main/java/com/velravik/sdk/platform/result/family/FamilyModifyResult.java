/*
 * Wraps the response of a family modification call; the constructor invokes createBy itself, but
 * it is empty, so this class adds no data.
 */
package com.velravik.sdk.platform.result.family;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.family.FamilyModifyResponse;

public class FamilyModifyResult extends PlatformApiResult<FamilyModifyResponse>{

    public FamilyModifyResult(FamilyModifyResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(FamilyModifyResponse response) {
    }
}
