/*
 * Copies the token and user fields of a connect response body into this result. The constructor
 * first passes the response to the base class, then createBy fills the five fields that the
 * getters return unchanged.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.ConnectEmailOrPhoneResponse;

public class ConnectEmailOrPhoneResult extends PlatformApiResult<ConnectEmailOrPhoneResponse> {

    private String accessToken;
    private String userId;    
    private int is_terminal;
    private String user_name;
    private int is_perfect;

    public ConnectEmailOrPhoneResult(ConnectEmailOrPhoneResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(ConnectEmailOrPhoneResponse response) {
        // With a null body every field keeps its default, so the String getters return null and
        // the int getters return 0; the response itself must not be null.
        if (response.body !=null){
            accessToken = response.body.access_token;
            userId = response.body.user_id;
            is_terminal = response.body.is_terminal;
            user_name = response.body.user_name;
            is_perfect = response.body.is_perfect;
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public int getIs_terminal() {
        return is_terminal;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getIs_perfect() {
        return is_perfect;
    }
}
