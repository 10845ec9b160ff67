/*
 * Reports account and device changes to a remote service by firing asynchronous HTTP GET requests
 * that carry their parameters in the query string. signUp, setNickName and updatePsd check their
 * own required fields and then delegate to update, which appends each non-empty optional field.
 * addDevice and delDevice fill a format template instead. Each request builds a fresh
 * OkHttpClient, ignores failures and closes the response without reading it, so callers get
 * neither a result nor an error back.
 */
package com.dorbevo.camera.guardian;

import android.text.TextUtils;

import com.velravik.sdk.utils.MD5Util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UserInfoGuardian {
    private static final String ACCOUNT_URL = "https://service.example/v1/user/add?account=";
    private static final String DEVICE_ADD = "http://service.example/v1/dev/add?account=" + "%s&uuid=" + "%s";
    private static final String DEVICE_DELETE = "http://service.example/v1/dev/del?uuid=" + "%s";
    /**
     * Created eagerly at class load, and getInstance hands out this same object on every call.
     */
    private static final UserInfoGuardian manager = new UserInfoGuardian();

    public static UserInfoGuardian getInstance() {
        return manager;
    }

    public void update(String account, String pwd, String nickName, String country) {
        // A null or empty account sends nothing, because every query begins with the account
        // value.
        if (TextUtils.isEmpty(account)) return;
        StringBuilder stringBuilder = new StringBuilder();
        // Example: update("bob", null, "Bo", null) yields ...user/add?account=bob&nickname=Bo, so
        // an absent field leaves no empty key behind.
        stringBuilder.append(ACCOUNT_URL + account);
        if (!TextUtils.isEmpty(pwd)) {
            // the password is only sent as its MD5 hash
            pwd = MD5Util.MD5Hash(pwd);
            stringBuilder.append("&");
            stringBuilder.append("password=");
            stringBuilder.append(pwd);
        }
        if (!TextUtils.isEmpty(nickName)) {
            stringBuilder.append("&");
            stringBuilder.append("nickname=");
            stringBuilder.append(nickName);
        }
        if (!TextUtils.isEmpty(country)) {
            stringBuilder.append("&");
            stringBuilder.append("country=");
            stringBuilder.append(country);
        }
        String apiUrl = new String(stringBuilder);
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(apiUrl)
                .get()
                .build();

        // enqueue runs the call on OkHttp's dispatcher thread, so update returns before the server
        // answers, and an IOException is dropped in onFailure.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing frees the connection; the status and body are never checked, so a server
                // error looks the same as success.
                response.close();
            }
        });
    }

    public void signUp(String account, String pwd, String country) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) return;
        // With a null or empty country, only the account and the hashed password are sent.
        update(account, pwd, null, country);
    }

    public void setNickName(String account, String nickName) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(nickName)) return;
        update(account, null, nickName, null);
    }

    public void updatePsd(String account, String psd) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(psd)) return;
        update(account, psd, null, null);
    }

    public void addDevice(String account, String uuid) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(uuid)) return;
        // Example: addDevice("bob", "cam1") formats to ...dev/add?account=bob&uuid=cam1.
        String formatUrl = String.format(DEVICE_ADD, account, uuid);
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(formatUrl)
                .get()
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
    }

    public void delDevice(String uuid) {
        if (TextUtils.isEmpty(uuid)) return;
        // The delete request is keyed by uuid alone; no account goes with it.
        String formatUrl = String.format(DEVICE_DELETE, uuid);
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(formatUrl)
                .get()
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
    }
}
