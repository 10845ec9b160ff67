/*
 * Wraps an app update check reply by serializing the response body to JSON with Gson and reading
 * that JSON back as an untyped Map. Each getter looks up one key in that map and casts it, so
 * every getter needs createBy to have run first, since the constructor only calls the base
 * constructor. getJson returns the intermediate JSON text.
 */
package com.velravik.sdk.platform.result.app;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.app.AppUpdateCheckResponse;
import com.google.gson.Gson;

import java.util.Map;

public class AppUpdateCheckResult extends PlatformApiResult<AppUpdateCheckResponse> {

    Map<String, Object> map;
    String json;

    // Gson parses untyped JSON numbers as Double, so numeric values are read through Number
    public boolean hasNew() {
        // Returns true only for the value 1; 0, 2 or any other number gives false, and a missing
        // key throws NullPointerException.
        return ((Number) map.get("has_new")).intValue() == 1;
    }

    public String getNewVersionName() {
        Object r_new_version_name = map.get("new_version_name");
        // The cast throws ClassCastException if the JSON held a number or object under this key;
        // an absent key gives null.
        return (String) r_new_version_name;
    }

    public String getNewVersionCode() {
        Object r_new_version_code = map.get("new_version_code");
        return (String) r_new_version_code;
    }

    public String getClientId() {
        Object r_client_id = map.get("client_id");
        return (String) r_client_id;
    }

    public int getClientType() {
        return ((Number) map.get("client_type")).intValue();
    }

    public int getChannelCode() {
        return ((Number) map.get("channel_code")).intValue();
    }

    public boolean forceUpdate() {
        return ((Number) map.get("is_force_update")).intValue() == 1;
    }

    public int getUpdateMethod() {
        return ((Number) map.get("update_method")).intValue();
    }

    public String getReleaseTime() {
        return (String) map.get("release_time");
    }

    public String getOldMd5() {
        return (String) map.get("old_md5");
    }

    public String getFullSize() {
        return (String) map.get("full_size");
    }

    public String getFullUrl() {
        return (String) map.get("full_url");
    }

    public String getFullMd5() {
        return (String) map.get("full_md5");
    }

    public String getDiffUrl() {
        return (String) map.get("diff_url");
    }

    public String getDiffMd5() {
        return (String) map.get("diff_md5");
    }

    public String getDiffSize() {
        return (String) map.get("diff_size");
    }

    public String getPackageName() {
        return (String) map.get("package_name");
    }

    public String getChangeLog() {
        return (String) map.get("change_log");
    }

    public String getPatches() {
        return (String) map.get("patchs");
    }

    public String getJson() {
        return json;
    }

    public AppUpdateCheckResult(AppUpdateCheckResponse response) {
        super(response);
    }

    @Override
    public void createBy(AppUpdateCheckResponse response) {
        Gson gson=new Gson();
        // Round-trips the body: if has_new is 1, the JSON gets "has_new":1, the map holds 1.0 and
        // hasNew returns true. Gson leaves out null fields by default, so a null field becomes a
        // missing key.
        json = gson.toJson(response.body);
        map=gson.fromJson(json,Map.class);
    }
}
