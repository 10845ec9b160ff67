/*
 * Parses a sample platform login reply with Gson into a UserLoginResponse, wraps it in a
 * UserLoginResult and checks that each getter gives back the matching field of the JSON.
 */
package com.velravik.sdk.platform.result.v5.userlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;

import org.junit.Test;

public class UserLoginResultTest {

    @Test
    public void signInResultIsBuiltFromThePlatformReply() {
        String json = "{\"request_id\":7,\"code\":0,\"body\":{\"access_token\":\"tk-1\",\"user_id\":\"42\","
                + "\"user_name\":\"a@b.example\",\"user_type\":1,\"phone_code\":\"86\",\"is_terminal\":1,\"is_perfect\":2}}";

        UserLoginResult result = new UserLoginResult(new Gson().fromJson(json, UserLoginResponse.class));

        assertEquals(0, result.getResponseCode());
        assertEquals(7, result.getRequestId());
        assertEquals("tk-1", result.getToken());
        assertEquals("42", result.getUserId());
        assertEquals("a@b.example", result.getUsername());
        assertEquals(1, result.getLoginType());
        // The flag fields are not returned as they are: is_terminal 1 must read as a normal device
        // and is_perfect 2 must read as an account that is not completed.
        assertTrue(result.isNormalDevice());
        assertFalse(result.hasCompletedAccount());
    }
}
