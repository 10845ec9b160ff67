/*
 * Rebuilds a client with an HttpLoggingInterceptor appended to its application interceptors. The
 * interceptor comes from the supplied provider, or, when none is given, is a new one logging full
 * bodies.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import com.velravik.sdk.http.okhttp.intercept.log.HttpLogInterceptorInterface;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * @hide
 */
public class LoggerOkHttpClient extends OkHttpClientWraper {
    private HttpLogInterceptorInterface mLogInterceptor;

    /**
     * The provider is stored before wrapClient runs because wrapClient reads it through
     * getHttpLoggingInterceptor.
     */
    public LoggerOkHttpClient(OkHttpClient okHttpClient, HttpLogInterceptorInterface logInterceptor) {
        mLogInterceptor = logInterceptor;
        mClient = wrapClient(okHttpClient);
    }

    public LoggerOkHttpClient(OkHttpClientWraper wrapper, HttpLogInterceptorInterface logInterceptor) {
        this(wrapper.getOkHttpClient(), logInterceptor);
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            throw new NullPointerException("okHttpClient is null");
        }
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        if (getHttpLoggingInterceptor() != null) {
            // interceptors() returns the builder's live list, so adding to it registers the
            // interceptor just as addInterceptor would.
            builder.interceptors().add(getHttpLoggingInterceptor());
        }
        return builder.build();
    }

    /**
     * With a provider, returns whatever its getHttpLogInterceptor returns. Without one, builds an
     * interceptor at Level.BODY, which logs the headers and bodies of requests and responses.
     */
    private HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = null;
        if (mLogInterceptor != null) {
            interceptor = mLogInterceptor.getHttpLogInterceptor();
        } else {
            interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        return interceptor;
    }
}
