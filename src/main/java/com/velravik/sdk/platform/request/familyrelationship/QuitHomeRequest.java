/*
 * Builds a "QuiteHome" request to leave the home given by guid.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * v4接口
 */
public class QuitHomeRequest extends V4BaseRequest {
    Body body;

    @Override
    public boolean verifyParameters() {
        // Valid only when the body exists and the home guid is non-empty; passing null or "" to
        // the constructor gives false.
        if(body != null && !TextUtils.isEmpty(body.home_guid)){
            return true;
        }else{
            return false;
        }
    }

    public QuitHomeRequest(int seq, String home_guid) {
        super("QuiteHome", seq);
        body = new Body(home_guid);
    }

    class Body {
        String home_guid;

        public Body(String home_guid) {
            this.home_guid = home_guid;
        }
    }
}
