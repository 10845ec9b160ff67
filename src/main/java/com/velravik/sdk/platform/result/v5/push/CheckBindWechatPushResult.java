/*
 * Reads whether push is bound to a WeChat account and the account name from the response body.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.CheckBindWechatPushResponse;

/**
 * @hide
 */
public class CheckBindWechatPushResult extends PlatformApiResult<CheckBindWechatPushResponse> {

    /**
     * Stays false when the response or its body is null, so false can mean either not bound or no
     * data.
     */
    private boolean binded;
    private String wechatName;

    public CheckBindWechatPushResult(CheckBindWechatPushResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(CheckBindWechatPushResponse response) {
        // Both checks are needed: a response can exist with a null body, and then both fields keep
        // their defaults.
        if (response != null && response.body != null) {
            binded = response.body.binded;
            wechatName = response.body.wechat_name;
        }
    }

    public boolean isBinded() {
        return binded;
    }

    public String getWechatName() {
        return wechatName;
    }

}
