package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.PhoneUtil;

/**
 * Request that checks a device record with a check code. Besides the caller's values, it fills in
 * app, client and handset details taken from the Velravik builder and PhoneUtil.
 */
public class CommonDeviceRecordCheckRequest extends V5BaseRequest {
    public Body body = new Body();

    public CommonDeviceRecordCheckRequest(int seq, String user_name, String push_id,
                                          String location, String check_code) {
        super("CommonDeviceRecordCheck", seq);
        // Needs Velravik to be set up with a builder and a context first; otherwise these lookups
        // fail while the request is being built.
        body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        body.app_did = PhoneUtil.getAppDid();
        body.client_id = Velravik.get().getBuilder().getClientId();
        // The client type is fixed at 2 for every request built here.
        body.client_type = 2;
        // Only the language part of the current locale is sent, without the country.
        body.app_lang = Velravik.get().getBuilder().getContext().getResources().getConfiguration().locale.getLanguage();
        body.location = location;
        body.push_id = push_id;
        body.user_name = user_name;
        body.terminal_device_id = PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext());
        body.terminal_device_name = PhoneUtil.getModel();
        body.check_code = check_code;
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
    }

    class Body {
        String push_id;
        String location;
        String user_name;
        String terminal_device_id;
        String terminal_device_name;
        String check_code;
        String app_did;
        int app_core;
        String app_lang;
        String client_id;
        int client_type;
        String terminal_device_type;
    }
}
