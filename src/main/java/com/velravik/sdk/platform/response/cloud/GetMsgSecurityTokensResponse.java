/*
 * Reply whose body is a list of MsgSecurityToken entities; the nested Body declares no fields.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetMsgSecurityTokensResponse extends BaseResponse {


    public static class Body {
    }
    public List<MsgSecurityToken> body;
}
