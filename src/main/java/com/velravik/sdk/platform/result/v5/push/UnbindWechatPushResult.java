/*
 * Wraps the response of a push unbind call: the constructor hands it to the base class and then
 * runs createBy, which reads nothing from it.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.UnbindWechatPushResponse;

public class UnbindWechatPushResult extends PlatformApiResult<UnbindWechatPushResponse> {
    private boolean binded;
    private String wechatName;

    public UnbindWechatPushResult(UnbindWechatPushResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UnbindWechatPushResponse response) {

    }
}
