/*
 * Returns a new empty map each call, which addHeader treats like null. Requests therefore pass
 * with only the base class's network, DNS and port handling.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * V4版本请求接口的拦截器
 */

public class V4ApiHttpInterceptor extends PlatformApiHttpInterceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Map<String, String> getHeaders(RequestBody requestBody) {
        Map<String, String> resultMap = new LinkedHashMap<>();

        return resultMap;

    }

}
