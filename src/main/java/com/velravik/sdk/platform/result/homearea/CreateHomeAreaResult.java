/*
 * Wraps the create-home-area response as a PlatformApiResult. Its createBy copies no fields from
 * the response into this object.
 */
package com.velravik.sdk.platform.result.homearea;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.home.CreateHomeAreaResponse;

public class CreateHomeAreaResult extends PlatformApiResult<CreateHomeAreaResponse> {
    private String areaGuid;

    public CreateHomeAreaResult(CreateHomeAreaResponse response) {
        super(response);
    }

    public String getAreaGuid() {
        return areaGuid;
    }

    /**
     * Empty body, so no response field is read when the result is built.
     */
    @Override
    public void createBy(CreateHomeAreaResponse response) {

    }
}
