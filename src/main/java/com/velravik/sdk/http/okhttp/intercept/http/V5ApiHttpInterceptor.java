/*
 * Rewrites each request URL before it is sent. Every "%1s" in it becomes the client id read from
 * the app metadata. When the URL lacks the default-token marker and the user is logged in, the
 * user's token is also appended to the end of the URL. No headers are added.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.MetaDataUtil;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * V5版本接口的拦截器
 */

public class V5ApiHttpInterceptor extends PlatformApiHttpInterceptor {

    private final String DEFAULT_TOKEN = "0.notoken";


    @Override
    public Request supplementUrl(Request request) {
        //   拼接url
        HttpUrl httpUrl = request.url();

        // Example: a URL containing "0.notoken" only gets the "%1s" replacement, even when a user
        // is logged in. String.replace swaps every occurrence, not just the first.
        if (httpUrl.url().toString().contains(DEFAULT_TOKEN)){
            //   如果使用默认token
            String supplementString = httpUrl.url()
                    .toString()
                    .replace("%1s", MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext()));
            // Request.Builder.url(String) throws IllegalArgumentException if the rewritten string
            // is not a valid http or https URL.
            return request.newBuilder().url(supplementString).build();
        }else {
            //   如果不是使用默认token，则判断是不是登陆状态
            String supplementString = httpUrl.url()
                    .toString()
                    .replace("%1s", MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext()));
            if (UserCache.getCache().getUser().isLogin()){
                //   是登录状态则拼接user token
                supplementString = supplementString + UserCache.getCache().getUser().getToken();
                return request.newBuilder().url(supplementString).build();
            }
            // Logged out, the request is rebuilt with the "%1s" substitution above and no user
            // token.
            return request.newBuilder().url(supplementString).build();
        }
    }

    @Override
    public Map<String, String> getHeaders(RequestBody requestBody) {
        return null;


    }


}
