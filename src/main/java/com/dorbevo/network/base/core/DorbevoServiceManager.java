package com.dorbevo.network.base.core;

import android.content.Context;
import android.text.TextUtils;

import com.dorbevo.common.utils.encrypt.DorbevoEncrypt;
import com.dorbevo.network.base.bean.constant.ApiConstant;
import com.dorbevo.network.base.utils.PrefsUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the module interfaces. Every request carries the ApiConstant keys
 * (appid, timestamp, uid, api-token) and a sign over them; uid and token are the ones stored in the
 * global prefs file after sign-in.
 *
 * All servers are reached below one base URL, a setting (setBaseUrl) that defaults to the host the
 * code names. A request to that named host with an absolute address (AccountModule.testData) is
 * sent to the host of the setting as well.
 */
public class DorbevoServiceManager {
    public static final String DEFAULT_BASE_URL = "http://203.0.113.76/";
    private static final String NAMED_HOST = "203.0.113.76";
    private static final String PATH_V1 = "mixphp/apps/api/public/index.php/api/";
    private static final String PATH_BRAIN = "brain/";
    private static final String PATH_REST_V2 = "rest/v2/";

    /**
     * volatile so the interceptor's thread sees setBaseUrl. Services created earlier keep their
     * old base; sign redirects only requests to NAMED_HOST.
     */
    private static volatile String sBaseUrl = DEFAULT_BASE_URL;
    private static volatile DorbevoServiceManager mInstance;

    private Context mContext;
    private OkHttpClient mClient;
    private final Map<String, Retrofit> mRetrofits = new HashMap<>();

    public static DorbevoServiceManager getInstance() {
        // Double-checked locking, which depends on mInstance being volatile.
        if (mInstance == null) {
            synchronized (DorbevoServiceManager.class) {
                if (mInstance == null) {
                    mInstance = new DorbevoServiceManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The base URL all modules resolve against, e.g. "http://127.0.0.1:8080/"; a missing trailing
     * slash is added.
     */
    public static void setBaseUrl(String baseUrl) {
        // Retrofit rejects a base URL without a trailing "/", and the module path is appended
        // straight after it.
        sBaseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    public synchronized void init(Context ctx) {
        // The application context, so the singleton holds no activity.
        mContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Every call of this client passes through sign, so the headers and
                        // redirect apply to all modules.
                        return chain.proceed(sign(chain.request()));
                    }
                })
                .build();
        // Retrofits built earlier hold the old client, so they are dropped; services already
        // created keep it.
        mRetrofits.clear();
    }

    public <T> T createV1(Class<T> service) {
        return create(PATH_V1, service);
    }

    public <T> T createBrain(Class<T> service) {
        return create(PATH_BRAIN, service);
    }

    public <T> T createRestV2(Class<T> service) {
        return create(PATH_REST_V2, service);
    }

    /**
     * Null before init, so the services answer with an empty BaseResponse.
     */
    private synchronized <T> T create(String path, Class<T> service) {
        if (mClient == null) {
            return null;
        }
        String baseUrl = sBaseUrl + path;
        Retrofit retrofit = mRetrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            mRetrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

    private Request sign(Request request) {
        HttpUrl url = request.url();
        // Only scheme, host and port are taken from the setting; a path in the setting is not
        // applied.
        if (NAMED_HOST.equals(url.host())) {
            // HttpUrl.get throws IllegalArgumentException when the setting is not an http or https
            // URL.
            HttpUrl base = HttpUrl.get(sBaseUrl);
            url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        }
        // Read on every request, so a new sign-in applies without rebuilding clients; empty before
        // sign-in.
        String uid = PrefsUtil.getString(mContext, PrefsUtil.GLOBAL_PREFS_FILE_NAME, PrefsUtil.KEY_UID, "");
        String token = PrefsUtil.getString(mContext, PrefsUtil.GLOBAL_PREFS_FILE_NAME, PrefsUtil.KEY_TOKEN, "");
        // Read once, since the header and the sign must carry the same second.
        long timestamp = System.currentTimeMillis() / 1000;
        // header() replaces any value of that name a service set itself.
        Request.Builder builder = request.newBuilder().url(url)
                .header(ApiConstant.API_KEY_APP_ID, ApiConstant.APP_ID)
                .header(ApiConstant.API_KEY_TIMESTAMP, String.valueOf(timestamp))
                .header(ApiConstant.API_KEY_SIGN, DorbevoEncrypt.signWithoutToken(ApiConstant.API_SECRET, ApiConstant.APP_ID + uid, timestamp));
        // uid and token headers are left out until sign-in; the sign covers APP_ID plus uid, never
        // the token.
        if (!TextUtils.isEmpty(uid)) {
            builder.header(ApiConstant.API_KEY_UID, uid);
        }
        if (!TextUtils.isEmpty(token)) {
            builder.header(ApiConstant.API_KEY_TOKEN, token);
        }
        return builder.build();
    }
}
