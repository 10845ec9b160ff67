/*
 * Builds a ConnectEmailOrPhone request that submits a check code and password together with client
 * and device details. The constructor reads the client id and API type from the global Velravik
 * builder, so the SDK must be built first. It takes the device id, model and terminal type from
 * PhoneUtil, and client_type is fixed to Android.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.utils.PhoneUtil;

/**
 * 邮箱或手机号注册至丹拿用户,验证用户密码并登录获取session用于接口调用
 */

public class ConnectEmailOrPhoneRequest extends V5BaseRequest{

    class Body{

        String check_code;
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

    public ConnectEmailOrPhoneRequest(int sequence_id, String check_code, String user_pass, String location){
        super("ConnectEmailOrPhone", sequence_id);
        body = new Body();
        body.check_code = check_code;
        body.user_pass = user_pass;
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        body.app_did = PhoneUtil.getAppDid();
        body.client_type = AppType.ANDROID.getNum();
        // app_lang and push_id are always empty strings; only location comes from the caller,
        // alongside the code and password.
        body.app_lang  = "";
        body.location = location;
        body.push_id = "";
        body.terminal_device_id = PhoneUtil.getAppDid();
        body.terminal_device_name = PhoneUtil.getModel();
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();

    }

}
