/*
 * Wraps the response of a family deletion call; the constructor invokes createBy itself, but it is
 * empty, so this class adds no data.
 */
package com.velravik.sdk.platform.result.family;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.family.FamilyDeleteResponse;

public class FamilyDeleteResult extends PlatformApiResult<FamilyDeleteResponse> {

    public FamilyDeleteResult(FamilyDeleteResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(FamilyDeleteResponse response) {
    }
}
