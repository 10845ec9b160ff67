/*
 * Each call builds a fresh OkHttpClient using only the builder defaults, with no extra settings.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

/**
 * 普通OkHttp,无https相关配置
 *
 * @hide
 */
public class DefaultOkHttpClient implements CustomOkHttpClientInterface {

    @Override
    public OkHttpClient newOkHttpClient() {
        return new OkHttpClient.Builder().build();
    }
}
