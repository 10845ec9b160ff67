/*
 * Adds no headers and no URL rewrite, so requests get only the base network, DNS and port
 * handling.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * V3版本接口的拦截器
 */

public class V3ApiHttpInterceptor extends PlatformApiHttpInterceptor {

    @Override
    public Map<String, String> getHeaders(RequestBody requestBody) {
        return null;
    }
}
