/*
 * Builds OkHttp's logging interceptor with a logger that pretty-prints each log line that parses
 * as JSON and passes other lines through as they are. Non-empty results are written to LogUtil
 * under the tag "okHttp". The detail level follows the SDK build state.
 */
package com.velravik.sdk.http.okhttp.intercept.log;

import android.text.TextUtils;

import com.velravik.sdk.VelravikSDKConfig;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 默认的输出的Http日志的拦截器
 */
public class DefaultHttpLogInterceptor implements HttpLogInterceptorInterface {
    @Override
    public HttpLoggingInterceptor getHttpLogInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Each message is formatted on its own, so only a line that is complete JSON by
                // itself, such as a one-line body, gets pretty-printed.
                String logStr = formatJsonStr(message);
                // Lines that come back empty are not logged.
                if (!TextUtils.isEmpty(logStr)) {
                    LogUtil.i("okHttp", logStr);
                }
            }
        });

        // DEBUG logs headers and bodies, and RELEASE logs nothing. Any other state logs only the
        // request and response lines.
        switch (VelravikSDKConfig.SDK_STATE){
            case DEBUG:
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                break;
            case RELEASE:
                interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                break;
            default:
                interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                break;
        }

        return interceptor;
    }

    private String formatJsonStr(String jsonString){
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson;
        JsonParser jsonParser = new JsonParser();
        try {
            gson = gsonBuilder.setPrettyPrinting()
                    .disableHtmlEscaping()
                    .create();
            JsonElement jsonElement = jsonParser.parse(jsonString);
            jsonString = gson.toJson(jsonElement);
        }catch (JsonSyntaxException e){
            // Text that fails to parse is logged exactly as OkHttp produced it.
            return jsonString;
        }
        return jsonString;
    }
}
