/*
 * Rebuilds a given client with separate connect and read timeouts in milliseconds, leaving every
 * other setting as in the source client, including the write timeout.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * @hide
 */

public class CustomTimeoutOkHttpClient extends OkHttpClientWraper {
    /**
     * 8 * 1000 = 8000 ms. These defaults hold only until a constructor overwrites both fields, and
     * both constructors here do.
     */
    private static final long DEFAULT_CONNECT_TIME_OUT = 8 * 1000;
    private static final long DEFAULT_READ_TIME_OUT = 8 * 1000;

    private long mConnectTimeout = DEFAULT_CONNECT_TIME_OUT;
    private long mReadTimeout = DEFAULT_READ_TIME_OUT;
    private OkHttpClient mClient;

    /**
     * The timeouts are stored before wrapClient runs because wrapClient reads them; a null client
     * throws NullPointerException.
     */
    public CustomTimeoutOkHttpClient(OkHttpClient okHttpClient, long connectTimeout, long readTimeout) {
        mConnectTimeout = connectTimeout;
        mReadTimeout = readTimeout;
        mClient = wrapClient(okHttpClient);
    }

    public CustomTimeoutOkHttpClient(OkHttpClientWraper wrapper, long connectTimeout, long readTimeout) {
        this(wrapper.getOkHttpClient(), connectTimeout, readTimeout);
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            throw new NullPointerException("OkHttpClient is null");
        }
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        builder.connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(mReadTimeout, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return mClient;
    }
}
