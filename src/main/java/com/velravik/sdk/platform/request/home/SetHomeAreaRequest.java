/*
 * Builds the SetHomeArea request that renames an area within a home. The constructor fills body
 * and sets the flag that verifyParameters returns.
 */
package com.velravik.sdk.platform.request.home;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class SetHomeAreaRequest extends V4BaseRequest {

    public Body body = new Body();
    private boolean verifyResult = true;

    public SetHomeAreaRequest(int seq_id, String home_guid, String area_guid, String area_name) {
        super("SetHomeArea", seq_id);
        // All three values are required: a single null or empty string among home_guid, area_guid
        // and area_name makes verifyParameters return false.
        if (TextUtils.isEmpty(home_guid) || TextUtils.isEmpty(area_guid) || TextUtils.isEmpty(area_name))
            verifyResult = false;

        body.home_guid = home_guid;
        body.area_guid = area_guid;
        body.area_name = area_name;
    }

    public class Body {
        public String home_guid;
        public String area_guid;
        public String area_name;
    }

    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }
}
