/*
 * Rebuilds a client with a single timeout in milliseconds applied to connect, read and write
 * alike; for example, 7000 gives seven seconds for each phase.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * @hide
 */

public class TimeOutOkHttpClient extends OkHttpClientWraper {

    private final long mTimeOut;

    private OkHttpClient mClient;

    /**
     * mTimeOut is set first because wrapClient reads it.
     */
    public TimeOutOkHttpClient(OkHttpClient okHttpClient, long timeOutMc) {
        mTimeOut = timeOutMc;
        mClient = wrapClient(okHttpClient);
    }

    public TimeOutOkHttpClient(OkHttpClientWraper wrapper, long timeOutMc) {
        this(wrapper.getOkHttpClient(), timeOutMc);
    }


    @Override
    protected OkHttpClient wrapClient(OkHttpClient okHttpClient) {
        // A null client leaves mClient null instead of throwing, so getOkHttpClient then returns
        // null.
        if (okHttpClient == null) {
            return null;
        }
        OkHttpClient.Builder newBuilder = okHttpClient.newBuilder();
        newBuilder.connectTimeout(mTimeOut, TimeUnit.MILLISECONDS);
        newBuilder.readTimeout(mTimeOut, TimeUnit.MILLISECONDS);
        newBuilder.writeTimeout(mTimeOut, TimeUnit.MILLISECONDS);
        return newBuilder.build();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

}
