/*
 * Builds the UserLogin call from the caller's credentials plus values taken from the SDK builder
 * and PhoneUtil. Unlike the other requests, the base is built from the call name alone, without a
 * clientSeq. The shorter constructor delegates with terminal_check set to 0.
 */
package com.velravik.sdk.platform.request.v5.userlogin;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.utils.PhoneUtil;

public class UserLoginRequest extends V5BaseRequest {
    private Body body=new Body();

    public UserLoginRequest(String user_name, String user_pass, UserType type,
                            String push_id, String app_did, String location,int terminal_check, String app_lang) {
        super("UserLogin");
        body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        // A null or empty app_did falls back to the one PhoneUtil returns, and whichever value is
        // chosen is also handed to setAppDid.
        if (app_did != null && !TextUtils.isEmpty(app_did)) {
            body.app_did = app_did;
        } else {
            body.app_did = PhoneUtil.getAppDid();
        }
        setAppDid(body.app_did);
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.client_type = AppType.ANDROID.getNum();
        body.app_lang = app_lang;
        // A null location becomes the string ","; any other value is kept as given.
        body.location = null == location ? "," : location.toString();
        body.push_id = push_id;
        body.user_name = user_name;
        // type must be non-null, or getNum throws NullPointerException.
        body.user_type = type.getNum();
        body.user_pass = user_pass;
        // The device id always comes from PhoneUtil, even when the caller supplied its own
        // app_did, so the two fields can differ.
        body.terminal_device_id = PhoneUtil.getAppDid();
        body.terminal_device_name = PhoneUtil.getModel();
        body.terminal_check = terminal_check;
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
        body.phone_code = "86";
    }

    public UserLoginRequest(String user_name, String user_pass, UserType type,
                            String push_id, String app_did, String location, String app_lang) {
        this(user_name, user_pass, type, push_id , app_did, location, 0, app_lang);
    }

    class Body{
        int  app_core;
        String  app_did;
        String  client_id;
        int  client_type;
        String  terminal_device_id;
        String  terminal_device_name;
        int terminal_check;
        String terminal_device_type;
        String  push_id;
        int  user_type;
        String  location;
        String  app_lang;
        String  user_name;
        String  user_pass;
        String phone_code;

    }

}
