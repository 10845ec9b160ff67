/*
 * Result type for a SetLocation response; createBy copies nothing, so the result carries only what
 * PlatformApiResult takes from the response.
 */
package com.velravik.sdk.location;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class SetLocationResultV5 extends PlatformApiResult<SetLocationResponseV5> {
    public SetLocationResultV5(SetLocationResponseV5 response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(SetLocationResponseV5 response) {
    }
}
