/*
 * Keeps the token list from the reply body as is: createBy assigns the response's own list, so the
 * getter returns that same object, not a copy.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.response.cloud.GetCloudSecurityTokensResponse;

import java.util.List;

public class GetCloudSecurityTokensResult extends PlatformApiResult<GetCloudSecurityTokensResponse> {

    List<CloudSecurityToken> cloudSecurityTokens;
    public GetCloudSecurityTokensResult(GetCloudSecurityTokensResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetCloudSecurityTokensResponse response) {
        // A null response leaves the list null; unlike the other results here, the reply code is
        // not checked.
        if(null!=response){
            cloudSecurityTokens=response.body;
        }
    }

    public List<CloudSecurityToken> getCloudSecurityTokens() {
        return cloudSecurityTokens;
    }


}
