/*
 * Wraps a security-token response by having createBy store the response's body list itself as the
 * token list, with no copying and no check of the response code. Nothing is converted, so the
 * entries are the same MsgSecurityToken objects the response holds.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.response.cloud.GetMsgSecurityTokensResponse;

import java.util.List;

public class GetMsgSecurityTokensResult extends PlatformApiResult<GetMsgSecurityTokensResponse> {

    List<MsgSecurityToken> msgSecurityTokens;

    public GetMsgSecurityTokensResult(GetMsgSecurityTokensResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetMsgSecurityTokensResponse response) {
        if (response != null) {
            msgSecurityTokens = response.body;
        }
    }

    public List<MsgSecurityToken> getMsgSecurityTokens() {
        return msgSecurityTokens;
    }
}
