package com.velravik.sdk.http.okhttp.okhttpwraper;

import okhttp3.OkHttpClient;

/**
 * Base of the wrappers that derive a configured OkHttpClient from another one.
 *
 * @hide
 */
public abstract class OkHttpClientWraper {

    protected OkHttpClient mClient;

    protected abstract OkHttpClient wrapClient(OkHttpClient okHttpClient);

    public OkHttpClient getOkHttpClient() {
        // Returns whatever a subclass stored in mClient, or null if none did.
        return mClient;
    }
}
