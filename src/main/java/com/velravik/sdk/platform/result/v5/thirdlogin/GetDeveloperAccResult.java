/*
 * Copies the app id, scope and redirect URI from the response body into fields. createBy does the
 * copying while the constructor runs, and the three getters return the stored values.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeveloperAccResponse;

public class GetDeveloperAccResult extends PlatformApiResult<GetDeveloperAccResponse> {

    private String appId;
    private String appScope;
    private String redirectUri;    

    public GetDeveloperAccResult(GetDeveloperAccResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeveloperAccResponse response) {
        // A null body leaves all three fields null, so each getter then returns null; the response
        // itself must not be null.
        if (response.body !=null){
            appId = response.body.app_id;
            appScope = response.body.app_scope;
            redirectUri = response.body.redirect_uri;
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getAppScope() {
        return appScope;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
