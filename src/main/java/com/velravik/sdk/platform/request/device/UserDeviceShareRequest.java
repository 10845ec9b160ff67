/*
 * Builds a V3 "UserDeviceShare" request holding a single share entry for one device, after
 * rewriting three of the action types into others and adjusting the user name to match.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.device.ShareActionType;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceShareRequest extends V3BaseRequest {
    public UserDeviceShareRequest(int requestId, String deviceId, ShareActionType shareAcctionType, String userName) {
        super("UserDeviceShare", requestId);

        // SET_PUBLIC_SHARE becomes ADD_PRIVATE_SHARE and CANCEL_PUBLIC_SHARE becomes CANCEL_SHARE,
        // both with a fixed literal user name; CANCEL_ALL_SHARE becomes CANCEL_SHARE with an empty
        // name. Other types keep the caller's name.
        if(shareAcctionType == ShareActionType.SET_PUBLIC_SHARE) {
            shareAcctionType = ShareActionType.ADD_PRIVATE_SHARE;
            userName = "xxxx";
        } else if(shareAcctionType == ShareActionType.CANCEL_PUBLIC_SHARE) {
            shareAcctionType = ShareActionType.CANCEL_SHARE;
            userName = "xxxx";
        } else if(shareAcctionType == ShareActionType.CANCEL_ALL_SHARE) {
            shareAcctionType = ShareActionType.CANCEL_SHARE;
            userName = "";
        }

        Share share = new Share();
        share.device_id = deviceId;
        share.user_name = userName;
        // A null action type matches none of the comparisons above and throws NullPointerException
        // here.
        share.action = shareAcctionType.getNum();
        body.shares.add(share);
    }

    private class Share{
        public String device_id;
        public String user_name;
        public int action;
        public String phone_code;
    }

    private class Body{
        public List<Share> shares = new ArrayList<>();
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
