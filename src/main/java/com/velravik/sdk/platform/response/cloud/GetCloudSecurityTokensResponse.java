/*
 * Reply to GetCloudSecurityTokensRequest whose body is a list of CloudSecurityToken entities; the
 * nested Body declares no fields.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetCloudSecurityTokensResponse extends BaseResponse {


    public static class Body {
    }
    public List<CloudSecurityToken> body;
}
