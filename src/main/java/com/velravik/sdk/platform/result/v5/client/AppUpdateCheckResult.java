/*
 * Exposes an app update check response as typed getters over a generic map. createBy serializes
 * the response body to JSON with Gson and parses that JSON back into a Map, and each getter reads
 * one key from it. The JSON text is kept as well and returned by getJson. The constructor here
 * does not call createBy itself, so createBy must have run before any getter reads the map.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.client.AppUpdateCheckResponse;
import com.google.gson.Gson;

import java.util.Map;

public class AppUpdateCheckResult extends PlatformApiResult<AppUpdateCheckResponse> {

  String json;
  Map<String, Object> map;

  public boolean hasNew() {
    // Gson parses JSON numbers in an untyped Map as Double, so values are cast to Number and
    // truncated. For example, has_new 1 becomes 1.0, then intValue 1, so the result is true, and
    // any other value gives false. If the key is missing, map.get returns null and calling
    // intValue on it throws NullPointerException.
    return ((Number) map.get("has_new")).intValue() == 1;
  }

  public String getNewVersionName() {
    // String getters cast directly, so a missing key yields null and a non-string JSON value
    // throws ClassCastException.
    return (String) map.get("new_version_name");
  }

  public int getNewVersionCode() {
    return ((Number) map.get("new_version_code")).intValue();
  }

  public String getClientId() {
    return (String) map.get("client_id");
  }

  public int getClientType() {
    return ((Number) map.get("client_type")).intValue();
  }

  public int getChannelCode() {
    return ((Number) map.get("channel_code")).intValue();
  }

  /**
   * Uses the same rule as hasNew, applied to is_force_update: only a value whose integer part is 1
   * means true.
   */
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

  public int getFileSize() {
    return ((Number) map.get("file_size")).intValue();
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
    Gson gson = new Gson();
    // The round trip through JSON turns the typed body into plain maps, lists, strings, doubles
    // and booleans.
    json = gson.toJson(response.body);
    map = gson.fromJson(json, Map.class);
  }
}
