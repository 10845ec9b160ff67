/*
 * Builds the CreateHomeArea request: the constructor copies the home id and new area name into
 * body and records whether both were non-empty, and verifyParameters later reports that flag.
 */
package com.velravik.sdk.platform.request.home;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * 创建房间区域
 */
public class CreateHomeAreaRequest extends V4BaseRequest {
    public Body body = new Body();
    private boolean verifyResult = true;

    public CreateHomeAreaRequest(int seq_id, String home_guid, String area_name) {
        super("CreateHomeArea", seq_id);
        // A null or empty value for either argument sets the flag to false, but body is still
        // filled with what was passed.
        if (TextUtils.isEmpty(home_guid) || TextUtils.isEmpty(area_name)) verifyResult = false;

        body.home_guid = home_guid;
        body.area_name = area_name;
    }

    public class Body {
        String home_guid;
        String area_name;
    }


    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }
}
