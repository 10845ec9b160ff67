/*
 * Extracts a refreshed access token from the response; getToken returns it, or null when the
 * response or its body is missing.
 */
package com.velravik.sdk.platform.result.v5.userlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userlogin.RefreshAccessTokenResponse;

public class RefreshAccessTokenResult extends PlatformApiResult<RefreshAccessTokenResponse> {

  private String mToken;

  public RefreshAccessTokenResult(RefreshAccessTokenResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(RefreshAccessTokenResponse response) {
    // Checks both the response and its body before reading the token.
    if (response != null && response.body != null) {
      // The token is copied as is, so a null or empty token in the body passes straight through.
      mToken = response.body.access_token;
    }
  }

  public String getToken() {
    return mToken;
  }
}
