/*
 * Maps a client type to a newly built OkHttpClient by handing DEFAULT and UNSAFE_HTTPS to their
 * builder classes, with a new builder object made on each call.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

/**
 * @hide
 */
public class OkHttpClientFactory {
    public static OkHttpClient createClient(OkHttpClientType type){
        switch (type){
            case DEFAULT:
                return new DefaultOkHttpClient().newOkHttpClient();
            case UNSAFE_HTTPS:
                return new UnSafeOkHttpsClient().newOkHttpClient();
            // SAFE_HTTPS and any other unlisted constant land here and throw
            // IllegalArgumentException; a null type throws NullPointerException at the switch.
            default:
                throw new IllegalArgumentException("OkHttpClientFactory : Illegal type value");
        }
    }
}
