/*
 * Copies seven token and user fields from the response body into this result. The constructor
 * hands the response to the base class, then createBy fills the fields. Each getter returns one
 * stored value, so a getter reads nothing until construction has finished.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.ProduceAccessTokenResponse;

public class ProduceAccessTokenResult extends PlatformApiResult<ProduceAccessTokenResponse> {

    private String accessToken;
    private String userId;
    private int isPerfect;
    private int is_terminal;
    private int user_type;
    private String phone_code;
    private String user_name;

    public ProduceAccessTokenResult(ProduceAccessTokenResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(ProduceAccessTokenResponse response) {
        // When the body is null nothing is copied, so the String getters return null and the int
        // getters return 0; the response itself must be non-null.
        if (response.body !=null){
            accessToken = response.body.access_token;
            userId = response.body.user_id;
            isPerfect = response.body.is_perfect;
            is_terminal = response.body.is_terminal;
            user_type = response.body.user_type;
            phone_code = response.body.phone_code;
            user_name = response.body.user_name;
        }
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

    public int getUser_type() {
        return user_type;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public String getUser_name() {
        return user_name;
    }
}
