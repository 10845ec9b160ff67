/*
 * Builds an "AppUpdateCheck" request whose body carries the caller's app version, client, channel,
 * language and package details.
 */
package com.velravik.sdk.platform.request.app;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * App版本更新查询请求
 *
 */
public class AppUpdateCheckRequest extends V5BaseRequest {

    // 请求消息体
    public Body body = new Body();


    public AppUpdateCheckRequest(int msg_id, String version_name, int version_code, String client_id, int client_type, int channel_code, String app_lang, String package_name) {
        super("AppUpdateCheck", msg_id);
        body.version_name = version_name;
        // The version code is sent as text: string concatenation turns 42 into "42".
        body.version_code = version_code + "";
        body.client_id = client_id;
        body.client_type = client_type;
        body.channel_code = channel_code;
        body.app_lang = app_lang;
        body.package_name = package_name;
    }

    @Override
    public boolean verifyParameters() {
        // Always passes, so PlatformObservableWrapper.get() never answers this request with a
        // ParameterError.
        return true;
    }

    private class Body {
        public String version_name;
        public String version_code;
        public String client_id;
        public int client_type;
        public int channel_code;
        public String app_lang;
        public String package_name;
    }
}
