/*
 * Builds a ProduceAccessToken request that exchanges a third-party token or code for an access
 * token. The constructor combines caller values (account type, token, expiry, terminal check flag,
 * nickname, app id, figure URL) with the enterprise code, client id and API type from the global
 * Velravik builder and device details from PhoneUtil. Fields the caller cannot set are fixed:
 * client_type to Android, and app_lang, location, push_id and the refresh token to empty strings.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.utils.PhoneUtil;

/**
 * Description : 使用第三方帐号换取访问令牌
 */
public class ProduceAccessTokenRequest extends V5BaseRequest {

    class Body {
       String client_id;
        String core_code;
        /**
         * The constructor never assigns third_mode, so it keeps this initializer value and every
         * instance holds 3.
         */
        int third_mode = 3;
        int account_type;
        String third_token_or_code;
        String third_refresh_token;
        String terminal_device_id;
        String terminal_device_name;
        int terminal_check;
        String terminal_device_type;
        String third_nick_name;
        String third_figure_url;
        String push_id;
        String location;
        String app_lang;
        String app_did;
        int app_core;
        int client_type;
        int third_expires_in;
        String appid ;
    }
    private Body body;

    /**
     * The parameter order does not match the field order: appid comes before third_figure_url, so
     * swapping those two string arguments still compiles but stores each in the other's field.
     */
    public ProduceAccessTokenRequest(int sequence_id, AccountType accountType, String third_token_or_code,
                                     int third_expires_in, int terminal_check,String third_nick_name, String appid, String third_figure_url
    ) {
        super("ProduceAccessToken", sequence_id);
        body = new Body();
        body.account_type = accountType.getType();
        body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.client_type = AppType.ANDROID.getNum();
        body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        body.app_lang = "";
        body.app_did = PhoneUtil.getAppDid();
        body.third_expires_in = third_expires_in;
        body.third_token_or_code = third_token_or_code;
        body.third_refresh_token = "";
        body.location = "";
        body.push_id = "";
        body.terminal_check = terminal_check;
        body.terminal_device_id = PhoneUtil.getAppDid();
        body.terminal_device_name = PhoneUtil.getModel();
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
        body.third_nick_name = third_nick_name;
        body.third_figure_url = third_figure_url;
        body.appid = appid;
    }
}
