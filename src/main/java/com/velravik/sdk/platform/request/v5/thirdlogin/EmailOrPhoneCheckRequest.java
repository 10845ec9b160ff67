/*
 * Builds an EmailOrPhoneCheck request that carries the caller's password and check code plus three
 * device fields from PhoneUtil.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.PhoneUtil;

/**
 * Description : 邮箱注册验证
 */
public class EmailOrPhoneCheckRequest extends V5BaseRequest {

    class Body{

        String user_pass;
        String check_code;
        String terminal_device_id;
        String terminal_device_name;
        String terminal_device_type;

    }

    private Body body;

    public EmailOrPhoneCheckRequest(int sequence_id, String user_pass, String check_code){
        super("EmailOrPhoneCheck", sequence_id);
        body = new Body();
        this.body.user_pass = user_pass;
        this.body.check_code = check_code;
        // terminal_device_id reuses PhoneUtil.getAppDid(), the same source the login requests use
        // for both app_did and terminal_device_id.
        this.body.terminal_device_id = PhoneUtil.getAppDid();
        this.body.terminal_device_name = PhoneUtil.getModel();
        this.body.terminal_device_type = PhoneUtil.getTerminalDeviceType();

    }
}
