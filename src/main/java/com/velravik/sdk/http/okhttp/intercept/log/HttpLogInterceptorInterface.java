package com.velravik.sdk.http.okhttp.intercept.log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the logging interceptor that LoggerOkHttpClient adds.
 */
public interface HttpLogInterceptorInterface {
    /**
     * The level set on the returned interceptor decides what LoggerOkHttpClient logs.
     */
    HttpLoggingInterceptor getHttpLogInterceptor();
}
