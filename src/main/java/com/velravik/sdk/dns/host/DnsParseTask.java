/*
 * Resolves a host through an HTTP DNS service. parse posts a JSON body serialized from
 * DnsParseRequest to mHost with the injected OkHttp client and waits for the reply. It then maps
 * the JSON reply into a DnsParseResult. A missing client or URL, a non-2xx status or an
 * IOException yields null, so callers must check the result.
 */
package com.velravik.sdk.dns.host;

import com.velravik.sdk.dns.DnsParseRequest;
import com.velravik.sdk.dns.DnsParseResponse;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <p>dns 解析工具</p>
 */

public class DnsParseTask {

    /**
     * Used as the complete request URL, so it needs an http or https scheme.
     */
    private String mHost;
    private final OkHttpClient mOkHttpClient;

    public DnsParseTask(OkHttpClient okHttpClient, String host) {
        mOkHttpClient = okHttpClient;
        mHost = host;
    }

    public DnsParseResult parse() {
        if (mOkHttpClient == null || mHost == null) {
            LogUtil.i("dnsParse", "mOkHttpClient || host is null");
            return null;
        }
        LogUtil.i("dnsParse", "into parse， host = " + mHost);
        Gson gson = new Gson();
        String parseJson = gson.toJson(new DnsParseRequest(0));
        LogUtil.i("dnsParse", "parseJson = " + parseJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), parseJson);
        Request request = new Request.Builder().url(mHost).post(requestBody).build();
        Call call = mOkHttpClient.newCall(request);
        Response response = null;

        try {
            // Blocks the calling thread until the server answers or the call fails.
            response = call.execute();
            LogUtil.i("dnsParse", "res code  = " + response.code());
            if (response.isSuccessful()) {
                // string() consumes the body, which can be read only once, so the same string is
                // both logged and parsed.
                String responseBody = response.body().string();
                LogUtil.i("dnsParse", "dns parse host = " + mHost + "; dns parse result = " + responseBody);
                DnsParseResponse dnsParseResponse = gson.fromJson(responseBody, DnsParseResponse.class);
                DnsParseResult dnsParseResult = new DnsParseResult(dnsParseResponse);
                return dnsParseResult;
            } else {
                LogUtil.i("dnsParse", "dns parse failed, host = " + mHost);
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.i("dnsParse", "dns parse failed IOException, host = " + mHost + "; e : " + e.getMessage());
            return null;
        } finally {
            // Also runs after the early returns, releasing the connection.
            if (response != null) {
                response.close();
            }
        }
        return null;
    }
}
