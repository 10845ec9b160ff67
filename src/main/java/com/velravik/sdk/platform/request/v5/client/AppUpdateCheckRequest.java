/*
 * Builds the AppUpdateCheck request from thirteen values describing the app build and the
 * terminal. The constructor maps each argument onto one body field, several of them under
 * different names. verifyParameters accepts every input.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AppUpdateCheckRequest extends V5BaseRequest {

    public Body body = new Body();

    public AppUpdateCheckRequest(int mid, String sdk_version, int app_version_code, String token, int app_type, int[] exist_patch_versions, int app_channel_code, String apk_md5, long md5_cal_time, String terminal_did, String terminal_vender, String terminal_model, String terminal_os_byte, String terminal_os_ver) {
        super("AppUpdateCheck", mid);
        // sdk_version is sent as version_name, while app_version_code becomes version_code.
        body.version_name = sdk_version;
        body.version_code = app_version_code;
        // The token argument goes out as client_id, and app_type goes out as client_type.
        body.client_id = token;
        body.client_type = app_type;
        // The array of existing patch versions is kept by reference, not copied.
        body.patch_versions = exist_patch_versions;
        body.channel_code = app_channel_code;
        body.current_apk_md5 = apk_md5;
        // md5_cal_time is sent as update_time.
        body.update_time = md5_cal_time;
        body.terminal_did = terminal_did;
        body.terminal_vender = terminal_vender;
        body.terminal_model = terminal_model;
        body.terminal_os_byte = terminal_os_byte;
        body.terminal_os_ver = terminal_os_ver;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String version_name;
        public int version_code;
        public String client_id;
        public int client_type;
        public int[] patch_versions;
        public int channel_code;
        public String current_apk_md5;
        public long update_time;
        public String terminal_did;
        public String terminal_vender;
        public String terminal_model;
        public String terminal_os_byte;
        public String terminal_os_ver;
    }
}
