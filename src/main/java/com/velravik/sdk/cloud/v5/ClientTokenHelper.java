/*
 * Fetches a payment client token and customer id for the current user and passes them to the user
 * cache and an optional callback. The public path goes through CloudService's token call. The
 * private fetch instead posts the user's login token as JSON straight to a given base URL with
 * OkHttp and parses the reply. In fetch, saveCache picks one destination: the cache when true,
 * otherwise the callback. A null ClientTokenResponse stands for a failure or an empty token.
 */
package com.velravik.sdk.cloud.v5;

import android.text.TextUtils;

import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.cloud.GenerateBraintreeTokenResult;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.functions.Action1;

public class ClientTokenHelper {
    /**
     * Success and error both overwrite the cached response and then notify the callback if one is
     * given. No schedulers are applied here, so both handlers run on whatever thread the
     * observable emits on.
     */
    public static void fetchClientToken(final boolean saveCache, final ClientTokenCallback callback) {
        // 12305 becomes the request's sequence value.
        CloudService.getInstance().generateBraintreeToken(12305)
                .subscribe(new Action1<GenerateBraintreeTokenResult>() {
                    @Override
                    public void call(GenerateBraintreeTokenResult result) {
                        // A fresh response object is filled from the result's getters; its code
                        // field stays at the default 0.
                        ClientTokenResponse response = new ClientTokenResponse();
                        response.setClientToken(result.getBraintreeToken());
                        response.setCustomerId(result.getCustomerId());
                        UserCache.getCache().setClientTokenResponse(response);
                        if (callback != null) {
                            callback.clientToken(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the cached response is set to null, so cache readers see no
                        // token.
                        UserCache.getCache().setClientTokenResponse(null);
                        if(callback != null){
                            callback.clientToken(null);
                        }
                    }
                });
    }

    /**
     * Needs a user in the cache, because getUser().getToken() is dereferenced to build the
     * request. The endpoint path is appended directly to url with no separator handling.
     */
    private static void fetch(final boolean saveCache, final ClientTokenCallback callback, String url) {
        LogUtil.e("Braintree", "登录token：***");
        ClientTokenRequest request = new ClientTokenRequest(UserCache.getCache().getUser().getToken(), 1);
        OkHttpClient client = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);
        final Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(request));
        client.newCall(new Request.Builder()
                .url(url + "/Braintree/V5/getClientToken")
                .post(body)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("Braintree", "获取client_token失败：" + (e.getMessage() == null ? "unknown" : e.getMessage()));
                if (saveCache) {
                    UserCache.getCache().setClientTokenResponse(null);
                } else {
                    if (callback != null) {
                        callback.clientToken(null);
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads and consumes the whole body; non-2xx replies also arrive here and are
                // parsed like any other.
                String s = response.body().string();
                LogUtil.e("Braintree", "获取client_token成功：" + s);
                try {
                    ClientTokenResponse res = gson.fromJson(s, ClientTokenResponse.class);
                    // A missing or empty client_token is treated as failure. If s is empty, Gson
                    // returns null, and the resulting NullPointerException is handled by the catch
                    // below.
                    if (TextUtils.isEmpty(res.clientToken())) {
                        res = null;
                    }
                    if (saveCache) {
                        UserCache.getCache().setClientTokenResponse(res);
                    } else {
                        if (callback != null) {
                            callback.clientToken(res);
                        }
                    }
                } catch(Exception e) {
                    LogUtil.e("Braintree", "解析client_token出错：" + e.getMessage());
                    if (saveCache) {
                        UserCache.getCache().setClientTokenResponse(null);
                    } else {
                        if (callback != null) {
                            callback.clientToken(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * Receives the response, or null when the fetch failed or the token was empty.
     */
    public interface ClientTokenCallback {
        void clientToken(ClientTokenResponse response);
    }
}
