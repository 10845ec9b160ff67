/*
 * Probes a server by sending a GET to its health path and reporting whether the reply status
 * counts as a success, giving false on I/O failure. healthDetect builds the URL and request, gets
 * a client with the timeout applied from getClient, runs the call synchronously and closes the
 * response.
 */
package com.velravik.sdk.platform.service;

import android.text.TextUtils;

import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.http.okhttp.okhttpwraper.TimeOutOkHttpClient;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 健康检测：访问约定的URL，根据返回判断网络是否畅通
 */

public class HealthDetectService extends ModuleService {
    static final String HEALTH = "health";

    public boolean healthDetect(String protocol, String host, int port, long timeout) {
        StringBuilder sb = new StringBuilder(protocol).append("://").append(host).append(":").append(port).append("/").append(HEALTH);
        // OkHttp's url() throws IllegalArgumentException for a string that is not an http or https
        // URL; that happens before the try block, so it reaches the caller instead of yielding
        // false.
        Request request = new okhttp3.Request.Builder().
                url(sb.toString()).get().build();
        OkHttpClient client = getClient(protocol, timeout);
        try {
            // execute is synchronous and blocks the calling thread until the reply or a failure.
            Response response = client.newCall(request).execute();
            boolean successful = response.isSuccessful();
            // Closing releases the response's connection; the status was read into a local first
            // so it can still be returned.
            response.close();
            return successful;
        } catch (IOException e) {
            LogUtil.e("test", "healthDetect :IOException");
            e.printStackTrace();
        } catch (NullPointerException npe) {
            LogUtil.e("test", "healthDetect :NullPointerException");
            npe.printStackTrace();
        }

        return false;
    }

    private OkHttpClient getClient(String protocol, long timeout) {
        // A timeout of zero or below falls back to 2000.
        if (timeout <= 0) {
            timeout = 2000;
        }
        if (TextUtils.isEmpty(protocol)) {
            // A null or empty protocol gives a null client; healthDetect then hits
            // NullPointerException at newCall, catches it and returns false.
            return null;
        }
        OkHttpClient okHttpClient = null;
        if (protocol.equalsIgnoreCase("http")) {
            okHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);
        } else if (protocol.equalsIgnoreCase("https")) {
            okHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);
        } else {
            throw new IllegalArgumentException("illegal request protocol " + protocol + " neither http nor https");
        }
        // Wraps the client so the given timeout applies to it.
        okHttpClient = new TimeOutOkHttpClient(okHttpClient, timeout).getOkHttpClient();
        return okHttpClient;
    }

}
