/*
 * Rebuilds a client with one application interceptor appended after any it already has, and stores
 * the result in mClient while the source client stays unchanged.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import com.velravik.sdk.http.okhttp.intercept.http.AbstractHttpInterceptor;

import okhttp3.OkHttpClient;

/**
 * @hide
 */
public class InterceptOkHttpClient extends OkHttpClientWraper {
    private AbstractHttpInterceptor mInterceptor;

    /**
     * The interceptor is assigned first because wrapClient reads it. A null interceptor yields a
     * plain copy of the client, and a null client throws NullPointerException.
     */
    public InterceptOkHttpClient(OkHttpClient okHttpClient, AbstractHttpInterceptor interceptor) {
        mInterceptor = interceptor;
        mClient = wrapClient(okHttpClient);
    }

    public InterceptOkHttpClient(OkHttpClientWraper wrapper, AbstractHttpInterceptor interceptor) {
        this(wrapper.getOkHttpClient(), interceptor);
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            throw new NullPointerException("okHttpClient is null");
        }
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        if (mInterceptor != null) {
            builder.addInterceptor(mInterceptor);
        }
        return builder.build();
    }
}
