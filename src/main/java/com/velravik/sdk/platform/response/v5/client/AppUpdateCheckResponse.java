package com.velravik.sdk.platform.response.v5.client;

import com.google.gson.JsonObject;
import com.velravik.sdk.platform.base.BaseResponse;

/**
 * The body stays a raw JsonObject, so new keys need no field change.
 */
public class AppUpdateCheckResponse extends BaseResponse {
    /** Read as a whole and turned into a map by the result. */
    public JsonObject body;
}
