/*
 * Builds a PlugConnectEmailOrPhone request that logs in with a user name and password. Unlike
 * ConnectEmailOrPhoneRequest, it takes the user type, phone code, user name and app language from
 * the caller instead of a check code. The client id and API type come from the global Velravik
 * builder and the device fields from PhoneUtil, while client_type is fixed to Android.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.utils.PhoneUtil;

/**
 * Description :传入邮箱或手机号，验证密码登陆成功获取session
 */

public class PlugConnectEmailOrPhoneRequest extends V5BaseRequest{

    class Body{

        int user_type;
        String phone_code;
        String user_name;
        String user_pass;
        String client_id;
        int app_core;
        String app_did;
        int client_type;
        String app_lang;
        String location;
        String push_id;
        String terminal_device_id;
        String terminal_device_name;
        String terminal_device_type;
    }

    private Body body;

    public PlugConnectEmailOrPhoneRequest(int sequence_id, int user_type, String phone_code, String user_name,
                                          String user_pass, String app_lang, String location){
        super("PlugConnectEmailOrPhone", sequence_id);
        body = new Body();
        this.body.user_type = user_type;
        this.body.phone_code = phone_code;
        this.body.user_name = user_name;
        this.body.user_pass = user_pass;
        // Reading the builder here requires the SDK to be built before this request is created.
        this.body.client_id = Velravik.get().getBuilder().getClientId();
        this.body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        this.body.app_did = PhoneUtil.getAppDid();
        this.body.client_type = AppType.ANDROID.getNum();
        this.body.app_lang  = app_lang;
        this.body.location = location;
        // push_id is always empty, while app_lang and location pass through unchanged, so a null
        // value stays null.
        this.body.push_id = "";
        this.body.terminal_device_id = PhoneUtil.getAppDid();
        this.body.terminal_device_name = PhoneUtil.getModel();
        this.body.terminal_device_type = PhoneUtil.getTerminalDeviceType();

    }

}
