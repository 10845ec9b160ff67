/*
 * Turns a Retrofit response body into the target type only after checking the body's code field. A
 * code of 0 is parsed with the supplied adapter. Any other code may first send a token-expired or
 * force-logout broadcast, and then the call fails with PlatformApiError.
 */
package com.velravik.sdk.http.retrofit;

import com.velravik.sdk.forcelogout.ForceLogoutUtil;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.tokenexpired.TokenExpiredUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter <T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        Gson gson = new GsonBuilder().disableHtmlEscaping()
                .create();
        // The body is read once into a string so that it can be parsed twice: first as
        // BaseResponse to get the code, then as T.
        String json = value.string();
        try {
            BaseResponse baseResponse = gson.fromJson(json, BaseResponse.class);

            if(baseResponse.getCode() == 0){
                return adapter.fromJson(json);
            } else {
                // Token expiry is checked before force logout, so a code that matches both sends
                // only the token-expired broadcast.
                if(TokenExpiredUtil.isTokenExpired(baseResponse.getCode())){
                    TokenExpiredUtil.sentTokenExpiredBroadcast();
                }else if(ForceLogoutUtil.isForceLogout(baseResponse.getCode())){
                    ForceLogoutUtil.sentForceLogoutBroadcast();
                }
                throw new PlatformApiError(baseResponse.getCode());
            }

        } finally {
            // Closing in finally releases the body both after a successful parse and after any
            // exception from parsing or from the error path.
            value.close();
        }
    }
}
