/*
 * Builds the ListHomeArea request for one home. The constructor copies home_guid into body, and
 * verifyParameters returns whether that id was non-empty.
 */
package com.velravik.sdk.platform.request.home;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * 获取房间区域列表
 */
public class ListHomeAreaRequest extends V4BaseRequest {

    public Body body = new Body();
    private boolean verifyResult = true;

    public ListHomeAreaRequest(int seq_id, String home_guid) {
        super("ListHomeArea", seq_id);
        // A null or "" id makes verification fail, though body still receives the value.
        if (TextUtils.isEmpty(home_guid)) verifyResult = false;
        body.home_guid = home_guid;

    }

    public class Body {
        public String home_guid;

    }

    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }

}
