/*
 * Builds the RemoveHomeArea request naming a home and one of its areas. verifyParameters returns
 * the flag set in the constructor.
 */
package com.velravik.sdk.platform.request.home;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class RemoveHomeAreaRequest extends V4BaseRequest {
    public Body body = new Body();
    private boolean verifyResult = true;

    public RemoveHomeAreaRequest(int seq_id, String home_guid, String area_guid) {
        super("RemoveHomeArea", seq_id);
        // Both ids must be non-empty. If either is null or "", verifyResult becomes false, but
        // body is filled anyway.
        if (TextUtils.isEmpty(home_guid) || TextUtils.isEmpty(area_guid)) verifyResult = false;

        body.home_guid = home_guid;
        body.area_guid = area_guid;

    }

    public class Body {
        public String home_guid;
        public String area_guid;
    }

    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }

}
