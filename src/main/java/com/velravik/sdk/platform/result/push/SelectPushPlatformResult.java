/*
 * Holds the platform codes from a select-push-platform response body. getPlatform returns that
 * same array, not a copy.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;

public class SelectPushPlatformResult extends PlatformApiResult<SelectPushPlatformResponse> {

    int[] use_platform;

    public SelectPushPlatformResult(SelectPushPlatformResponse originObject) {
        super(originObject);
    }

    @Override
    public void createBy(SelectPushPlatformResponse originObject) {
        // A null response leaves use_platform null, so getPlatform then returns null rather than
        // an empty array.
        if (originObject!=null)
            use_platform=originObject.body.use_platform;
    }

    public int[] getPlatform(){
        return use_platform;
    }
}
