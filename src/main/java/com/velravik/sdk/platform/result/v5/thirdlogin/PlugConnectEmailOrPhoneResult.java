/*
 * Copies the token and user fields from a plug connect response body into this result. The
 * constructor passes the response to the base class and then runs createBy, whose copied values
 * the getters return; isPerfect is read from the body's is_perfect.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.PlugConnectEmailOrPhoneResponse;

public class PlugConnectEmailOrPhoneResult extends PlatformApiResult<PlugConnectEmailOrPhoneResponse> {
    
    private String accessToken;
    private String user_name;
    private String userId;
    private int is_terminal;
    private int isPerfect;

    public PlugConnectEmailOrPhoneResult(PlugConnectEmailOrPhoneResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(PlugConnectEmailOrPhoneResponse response) {
        // The early return on a null body leaves every field at its default: null for the Strings
        // and 0 for the ints.
        if (response.body == null) {
            return;
        }
        accessToken = response.body.access_token;
        user_name = response.body.user_name;
        userId = response.body.user_id;
        is_terminal = response.body.is_terminal;
        isPerfect = response.body.is_perfect;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public int getIsPerfect() {
        return isPerfect;
    }

    public int getIs_terminal() {
        return is_terminal;
    }

    public String getUser_name() {
        return user_name;
    }
}
