/*
 * Lists entries pairing an int account_type with a nick_name string.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class UserHasThirdAccountResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public int account_type;
        public String nick_name;
    }
}
