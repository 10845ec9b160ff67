/*
 * Supplies an OkHttpClient through one factory method.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

/**
 * @hide
 */
public interface CustomOkHttpClientInterface {
    OkHttpClient newOkHttpClient();
}
