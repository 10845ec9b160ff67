/*
 * Keeps a process-wide singleton that lazily builds and caches one default client and one client
 * per platform API version. Each platform client starts from the factory's UNSAFE_HTTPS client and
 * is rebuilt through newBuilder three times: first with a version-specific request interceptor,
 * then with a logging interceptor, then with a seven-second connect, read and write timeout. The
 * getters are synchronized on the instance, so each client is built once and every later caller
 * reuses it.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.okhttp.intercept.http.V3ApiHttpInterceptor;
import com.velravik.sdk.http.okhttp.intercept.http.V4ApiHttpInterceptor;
import com.velravik.sdk.http.okhttp.intercept.http.V5ApiHttpInterceptor;
import com.velravik.sdk.http.okhttp.intercept.log.DefaultHttpLogInterceptor;
import com.velravik.sdk.http.okhttp.okhttpwraper.InterceptOkHttpClient;
import com.velravik.sdk.http.okhttp.okhttpwraper.LoggerOkHttpClient;
import com.velravik.sdk.http.okhttp.okhttpwraper.TimeOutOkHttpClient;

import okhttp3.OkHttpClient;

/**
 * @hide
 */
public class OkHttpClientManager {
    /**
     * Milliseconds: 7 * 1000 = 7000, passed to TimeOutOkHttpClient as the connect, read and write
     * timeout of each platform client.
     */
    public static final long DEFAULT_TIME = 7 * 1000;

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private volatile static OkHttpClientManager mInstance;

    /**
     * These caches stay null until the first request for their version, and only the synchronized
     * getters read or write them.
     */
    private OkHttpClient mDefaultClient;
    private OkHttpClient mPlatformV3Client;
    private OkHttpClient mPlatformV4Client;
    private OkHttpClient mPlatformV5Client;

    private OkHttpClientManager() {
    }

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both saw null from each creating an instance.
     */
    public static OkHttpClientManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Built on first call from the UNSAFE_HTTPS factory client with only a logging interceptor
     * added. No timeout layer is applied, so it keeps the factory client's timeouts.
     */
    public synchronized OkHttpClient getDefaultClient() {
        if (mDefaultClient == null) {
            mDefaultClient = new LoggerOkHttpClient(
                    OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS),
                    new DefaultHttpLogInterceptor()
            ).getOkHttpClient();
        }
        return mDefaultClient;
    }

    /**
     * CMS_V2, CMS_V3 and DEFAULT share one cached client that uses the V3 interceptor, while
     * CMS_V4 and CMS_V5 each get their own. The API interceptor is added before the logging one,
     * so OkHttp runs it first and the logger sees each request after the API interceptor has
     * changed it. A null version throws NullPointerException at the switch.
     */
    public synchronized OkHttpClient getPlatformApiClient(ApiVersion.Version version) {
        switch (version) {
            case CMS_V3:
            case DEFAULT:
            case CMS_V2:
                if (mPlatformV3Client == null) {
                    OkHttpClient client = new InterceptOkHttpClient(
                            OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS),
                            new V3ApiHttpInterceptor()
                    ).getOkHttpClient();

                    mPlatformV3Client = new TimeOutOkHttpClient(
                            new LoggerOkHttpClient(
                                    client,
                                    new DefaultHttpLogInterceptor()
                            ), DEFAULT_TIME
                    ).getOkHttpClient();
                }
                return mPlatformV3Client;
            case CMS_V5:
                if (mPlatformV5Client == null) {
                    OkHttpClient client = new InterceptOkHttpClient(
                            OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS),
                            new V5ApiHttpInterceptor()
                    ).getOkHttpClient();

                    mPlatformV5Client = new TimeOutOkHttpClient(
                            new LoggerOkHttpClient(
                                    client,
                                    new DefaultHttpLogInterceptor()
                            ), DEFAULT_TIME
                    ).getOkHttpClient();
                }
                return mPlatformV5Client;
            case CMS_V4:
                if (mPlatformV4Client == null) {
                    OkHttpClient client = new InterceptOkHttpClient(
                            OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS),
                            new V4ApiHttpInterceptor()
                    ).getOkHttpClient();

                    // This branch passes the logger's built client rather than the wrapper.
                    // TimeOutOkHttpClient's wrapper constructor only calls getOkHttpClient, so the
                    // result matches the other branches.
                    mPlatformV4Client = new TimeOutOkHttpClient(
                            new LoggerOkHttpClient(client, new
                                    DefaultHttpLogInterceptor())
                            .getOkHttpClient(), DEFAULT_TIME).getOkHttpClient();
                }
                return mPlatformV4Client;
            // Any version not listed above gets the shared default client, which has no API
            // interceptor and no timeout layer.
            default:
                return getDefaultClient();
        }
    }
}
