/*
 * Wraps the response of a family creation call; the constructor invokes createBy itself, but it is
 * empty, so this class adds no data.
 */
package com.velravik.sdk.platform.result.family;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.family.FamilyCreateResponse;

public class FamilyCreateResult extends PlatformApiResult<FamilyCreateResponse> {

    public FamilyCreateResult(FamilyCreateResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(FamilyCreateResponse response) {
    }
}
