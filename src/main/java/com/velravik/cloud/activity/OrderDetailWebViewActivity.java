/*
 * Hosts a WebView checkout for cloud service orders. It builds a POST body describing the user,
 * app and device, asks the cloud service for a pay web server, and posts that body to the server's
 * order page. The page drives payment by navigating to special URLs. shouldOverrideUrlLoading
 * intercepts these to hand off to Alipay, WeChat Pay or the Braintree Drop-in UI, to record PayPal
 * order fields, and to set the back-button mode in mAction. When a native payment returns through
 * onResume, WXPayRespReceiver or onActivityResult, the activity posts either the order page or an
 * order query back to the same server. mPayWebServer, mCloudOrderPath, mCurVer, the post entities
 * and clientTokenResponse must be filled by onCreate's sequence before those handlers run; local
 * broadcasts report entry, first page load and successful payment.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.pay.base.BasePayWebPagePostEntity;
import com.velravik.cloud.pay.base.BaseQueryOrderPostEntity;
import com.velravik.cloud.pay.base.NewPostEntity;
import com.velravik.cloud.pay.braintree.BraintreeOrderEntity;
import com.velravik.cloud.pay.braintree.HistoryOrdersRequest;
import com.velravik.cloud.pay.braintree.UpdatePaymentMethodEntity;
import com.velravik.cloud.pay.paypal.PayPalQueryOrderPostEntity;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.ui.widget.ProgressBarDeterminate;
import com.velravik.cloud.utils.AppCheck;
import com.velravik.cloud.utils.EncodingUtils;
import com.velravik.cloud.utils.LogUtil;
import com.velravik.cloud.utils.WebAction;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.ClientTokenHelper;
import com.velravik.sdk.cloud.v5.ClientTokenResponse;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.sdk.utils.PhoneUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description: 生成订单的界面
 *
 */
public class OrderDetailWebViewActivity extends BaseActivity implements VelravikCloudTitleBar.OnTitleViewClickListener {
    /**
     * Intent extra keys read back in initData; the order type decides which builder method fills
     * the device and order fields of the post entity.
     */
    public static final  String EXTRA_ORDER_TYPE  = "ORDER_TYPE";
    public static final  String EXTRA_DEVICE_ID   = "DEVICE_ID";
    /**
     * Order type codes. initData handles only 2, 3 and 4; with type 1 none of its builders runs,
     * so the device and order fields keep the entity's defaults. Types 1 and 2 leave through
     * goToMainActivity when the page signals a return, the others through finish.
     */
    public static final  int    ORDER_TYPE_UPDATE_SERVICE_BY_BIND_INFO    = 1;
    public static final  int    ORDER_TYPE_ADD_SERVICE                    = 2;
    public static final  int    ORDER_TYPE_ADD_SERVICE_CONVENIENT         = 3;
    public static final  int    ORDER_TYPE_UPDATE_SERVICE_BY_USER_CLOUD_INFO   = 4;

    /**
     * Paths appended to mPayWebServer. mCloudOrderPath starts as NEW_PATH_CLOUD_ORDER_NEW and is
     * replaced by the server's own path in requestPayWebServer. PATH_ORDER_LIST is handed to
     * HistoryOrdersActivity, and PATH_QUERY_ORDER receives order query posts around WeChat
     * payment.
     */
    private static final String PATH_CLOUD_ORDER_NEW                          = "/Danacloud/Cloudorder/webView";
    private static final String PATH_ORDER_LIST                               = "/Danacloud/Cloudorder/showOrderlist";
    private static final String PATH_QUERY_ORDER                              = "/Danacloud/Cloudorder/orderQuery";
    private static final String NEW_PATH_CLOUD_ORDER_NEW                      = "/Danapay/View/view";

    /**
     * Request code matched in onActivityResult, which handles only this Braintree result.
     */
    private static final int BRAINTREE_REQUEST_CODE = 1;
    private static final int PAYPAL_REQUEST_CODE = 0;

    // 由URL给出的相关动作
    private static String ACTION_INFO = "http://velravik_pay_wap/?action_status=";

    /**
     * 要支持的版本的最大值
     */
    private static final int SUPPORT_MAX_VER = 2;
    /**
     * 要支持的版本的最小值
     */
    private static final int SUPPORT_MIN_VER = 1;

    private VelravikCloudTitleBar mTitleBar;
    private WebView             mOrderWebView;
    private ProgressBarDeterminate mProgress;
    /**
     * Exactly one of these two is read from the intent, depending on the order type; initData
     * takes the query entity's service_type from whichever is non-null.
     */
    private ServiceType         mServiceType;
    private UserCloudInfo       mUserCloudInfo;
    private String              mDeviceId;
    private String              mDeviceName;
    /**
     * The fallback when the intent carries no order type; initData reads the extra with this same
     * default.
     */
    private int                 mOrderType              = ORDER_TYPE_ADD_SERVICE;
    /**
     * Base URL of the pay server without a path. It stays null until requestPayWebServer succeeds,
     * and every postUrl and gotoOrderList concatenates it, so a call before then builds a URL
     * starting with "null".
     */
    private String              mPayWebServer;
    private String              mCloudOrderPath         = NEW_PATH_CLOUD_ORDER_NEW;
    private boolean             mIsPaymentOver          = false;
    /**
     * Read from the intent extras "is_activity" and "activity_id", then copied into the outer
     * envelope mNewPostEntity.
     */
    private boolean             mIsActivity             = false;
    private int                 mActivityId             = 0;
    /**
     * Limits the type 2 analytics broadcast to the first onPageFinished of this activity instance.
     */
    private boolean             mIsFirstLoaded = false;

    /**
     * Body of every order page post. selectPayMethod creates it and fills the identity fields, the
     * initData builders add device and order fields, and old2NewPostJson wraps it in
     * mNewPostEntity before posting.
     */
    private BasePayWebPagePostEntity mRequestPayWebPagePostEntity;
    /**
     * Order query body. Identity fields come from selectPayMethod and service_type from initData.
     * Order fields are copied from payment URLs by buildWXPayReq or handlePayPal, and the JSON is
     * posted to PATH_QUERY_ORDER.
     */
    private BaseQueryOrderPostEntity mQueryOrderPostEntity;
    /**
     * Outer envelope created in initData; old2NewPostJson attaches the inner entity to it
     * according to mCurVer.
     */
    private NewPostEntity mNewPostEntity;
    /**
     * Back-button mode chosen by the page through action URLs and read by onBackPressed; NORMAL
     * means ordinary WebView history navigation.
     */
    private WebAction mAction = WebAction.NORMAL;
    /**
     * selectPayMethod sets this to "view_V5" on every path, so onCreate always takes the client
     * token branch; initData copies it into the envelope's view_str.
     */
    private String mWebViewVer;
    /**
     * Pay server version, set from the server list. Version 2 nests the entity as params_obj,
     * sends the https Referer and uses the /Danapay Braintree paths; any other value sends params
     * as a string and uses the /Braintree/V5 paths.
     */
    private int mCurVer = 1;

    /**
     * Braintree client token, taken from UserCache or fetched in requestClientToken.
     * handleBraintree and buildBraintreeOrderEntity dereference it, so it must be set before the
     * page selects Braintree.
     */
    private ClientTokenResponse clientTokenResponse;
    /**
     * Built when the page hands off to Braintree and read in sendNonce2WebServer after the Drop-in
     * UI returns a nonce.
     */
    private BraintreeOrderEntity mBraintreeOrderEntity;

    /**
     * 添加服务需要调用的方法
     */
    public static void startActivityForAddService(Activity activity, String deviceId, ServiceType serviceType, String deviceName, String[] deviceName_classCode, boolean isActivity, int activityId) {
        // Despite the method name, the order type is ADD_SERVICE_CONVENIENT (3), so initData reads
        // the device id as well as the service type.
        Intent intent = new Intent(activity, OrderDetailWebViewActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, ORDER_TYPE_ADD_SERVICE_CONVENIENT);
        intent.putExtra(Constants           .EXTRA_SERVICE_TYPE, serviceType);
        intent.putExtra(OrderDetailWebViewActivity.EXTRA_DEVICE_ID, deviceId);
        intent.putExtra("is_activity", isActivity);
        intent.putExtra("activity_id", activityId);
        // The name is optional; initData turns a missing name into "" for device_name.
        if (deviceName != null)
            intent.putExtra(Constants.EXTRA_DEVICE_NAME, deviceName);

        // The array is copied into the post entity's class_code unchanged, and may be null.
        intent.putExtra(Constants.EXTRA_DEVICE_CLASS_CODE, deviceName_classCode);

        activity.startActivity(intent);
    }

    /**
     * 管理服务时续费等操作需要调用的方法
     */
    public static void startActivityForUpdateService(Activity activity, UserCloudInfo userCloudInfo, String deviceName, String[] deviceName_classCode, boolean isActivity, int activityId) {
        // Type 4: initData reads the UserCloudInfo and fills device id, parent order id and expiry
        // from it.
        Intent intent = new Intent(activity, OrderDetailWebViewActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, ORDER_TYPE_UPDATE_SERVICE_BY_USER_CLOUD_INFO);
        intent.putExtra(Constants        .EXTRA_USER_CLOUD_INFO, userCloudInfo);
        intent.putExtra("is_activity", isActivity);
        intent.putExtra("activity_id", activityId);

        if (deviceName != null)
            intent.putExtra(Constants.EXTRA_DEVICE_NAME, deviceName);
        intent.putExtra(Constants.EXTRA_DEVICE_CLASS_CODE, deviceName_classCode);

        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velravik_cloud_activity_order_detail_webview);
        initViews();
        // selectPayMethod creates both post entities and sets mWebViewVer, and initData writes
        // into those entities and reads mWebViewVer. Running initData first would throw a
        // NullPointerException.
        selectPayMethod(getPackageName(), UserCache.getCache().isAutoPay());
        initData();
        // The WebViewClient is installed before any server request, so the first posted page is
        // already intercepted by shouldOverrideUrlLoading.
        initWebviewSettings();
        // Both branches end in requestPayWebServer. The token branch first makes sure
        // clientTokenResponse is set, or closes the activity if no token can be obtained.
        if (TextUtils.equals(mWebViewVer, "view_V5")) {
            requestClientToken();
        } else {
            requestPayWebServer();
        }
        // Analytics broadcast type 0, sent once per onCreate.
        comeInAndSendToAnalytics();
    }

    /**
     * Fills the fields shared by every request: account name, token, API core number, client id,
     * device id, mapped language, enterprise code, os 0 and app version. It also decides whether
     * WeChat Pay is offered.
     */
    private void selectPayMethod(String package_name, boolean is_auto_pay) {
        mWebViewVer = "view_V5";
        mRequestPayWebPagePostEntity = new BasePayWebPagePostEntity();
        mQueryOrderPostEntity = new BaseQueryOrderPostEntity();
        mRequestPayWebPagePostEntity.user_name = UserCache.getCache().getUser().getAccountName();
        mRequestPayWebPagePostEntity.app_core = Velravik.get().getBuilder().getApiType().getNum();
        mRequestPayWebPagePostEntity.client_id = MetaDataUtil.getClientId(this);
        mRequestPayWebPagePostEntity.app_did   = PhoneUtil.getAppDid();
        mRequestPayWebPagePostEntity.language = getSystemLanguage();
        mRequestPayWebPagePostEntity.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        mRequestPayWebPagePostEntity.os = 0;
        mRequestPayWebPagePostEntity.version = getVersion();
        mRequestPayWebPagePostEntity.token = UserCache.getCache().getUser().getToken();
        mRequestPayWebPagePostEntity.package_name = package_name;

        // With WeChat present, both wxpay flags become 1, the API object is created and
        // registered, and the result receiver is registered. Otherwise the flags are 0 and mWxApi
        // stays null; onDestroy checks for null before unregistering.
        if (AppCheck.isWeixinInstalled(getApplicationContext())) {
            mRequestPayWebPagePostEntity.wxpay_app = 1;
            mRequestPayWebPagePostEntity.wxpay_h5 = 1;
            mRequestPayWebPagePostEntity.wxpay_appid = "YOUR_WX_APP_ID";
            mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
            mWxApi.registerApp("YOUR_WX_APP_ID");
            registerWXReceiver();
        }
        else {
            mRequestPayWebPagePostEntity.wxpay_app = 0;
            mRequestPayWebPagePostEntity.wxpay_h5 = 0;
            mRequestPayWebPagePostEntity.wxpay_appid = "";
        }

        if (AppCheck.isAlipayInstalled(getApplicationContext())) {
            mRequestPayWebPagePostEntity.alipay_app = 1;
        } else {
            mRequestPayWebPagePostEntity.alipay_app = 1;
        }

        // The query entity gets the same identity fields with an empty country. service_type is
        // added in initData, and the order fields only when a payment URL arrives.
        if (mQueryOrderPostEntity != null) {
            mQueryOrderPostEntity.user_name = UserCache.getCache().getUser().getAccountName();
            mQueryOrderPostEntity.app_core = Velravik.get().getBuilder().getApiType().getNum();
            mQueryOrderPostEntity.app_did = PhoneUtil.getAppDid();
            mQueryOrderPostEntity.country = "";
            mQueryOrderPostEntity.language = getSystemLanguage();
            mQueryOrderPostEntity.os = 0;
            mQueryOrderPostEntity.token = UserCache.getCache().getUser().getToken();
        }
    }

    /**
     * A cached token lets the request continue at once. Otherwise the fetch is asynchronous, and
     * its callback moves to the main thread because it may call finish or post to the WebView. A
     * null response closes the activity.
     */
    private void requestClientToken() {
        ClientTokenResponse clientToken = UserCache.getCache().getClientTokenResponse();
        if (clientToken != null) {
            clientTokenResponse = clientToken;
            requestPayWebServer();
        } else {
            ClientTokenHelper.fetchClientToken(false, new ClientTokenHelper.ClientTokenCallback() {
                @Override
                public void clientToken(final ClientTokenResponse response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response == null) {
                                finish();
                            } else {
                                clientTokenResponse = response;
                                requestPayWebServer();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The title bar's listener is this activity, so clicks arrive in onTitleBarClick.
     */
    private void initViews() {
        mOrderWebView = (WebView) findViewById(R.id.velravik_cloud_order_detail_webview);
        mProgress     = (ProgressBarDeterminate) findViewById(R.id.velravik_cloud_loading_progress);
        mTitleBar = (VelravikCloudTitleBar) findViewById(R.id.velravik_cloud_transport_main_titlebar);
        mTitleBar.setOnTitleViewClickListener(this);
    }

    private void initData() {
        mIsActivity = getIntent().getBooleanExtra("is_activity", false);
        mActivityId = getIntent().getIntExtra("activity_id", 0);
        // Type 1 matches none of the branches below; only the class code, device name and envelope
        // fields are then set.
        mOrderType = getIntent().getIntExtra(EXTRA_ORDER_TYPE, ORDER_TYPE_ADD_SERVICE);
        mDeviceName = getIntent().getStringExtra(Constants.EXTRA_DEVICE_NAME);
        String[] range = getIntent().getStringArrayExtra(Constants.EXTRA_DEVICE_CLASS_CODE);

        mRequestPayWebPagePostEntity.class_code = range;
        mRequestPayWebPagePostEntity.device_name = (mDeviceName == null) ? "" : mDeviceName;

        // For plain add-service, a null service type falls back to IPCAM inside
        // builderPostEntityByAddType(ServiceType).
        if (mOrderType == ORDER_TYPE_ADD_SERVICE) {
            mServiceType = (ServiceType) getIntent().getSerializableExtra(Constants
                    .EXTRA_SERVICE_TYPE);

            builderPostEntityByAddType(mServiceType);
        } else if (mOrderType == ORDER_TYPE_ADD_SERVICE_CONVENIENT) {
            // This overload calls serviceType.getNum() without a null check, so this path needs
            // the service type extra.
            mDeviceId  = getIntent().getStringExtra(EXTRA_DEVICE_ID);
            mServiceType = (ServiceType) getIntent().getSerializableExtra(Constants.EXTRA_SERVICE_TYPE);
            builderPostEntityByAddType(mDeviceId, mServiceType);
        } else if (mOrderType == ORDER_TYPE_UPDATE_SERVICE_BY_USER_CLOUD_INFO) {
            mUserCloudInfo = (UserCloudInfo) getIntent().getSerializableExtra(Constants.EXTRA_USER_CLOUD_INFO);
            builderPostEntityByUpdateType(mUserCloudInfo);
        }

        // Prefers the explicit service type and falls back to the cloud info's type. If neither
        // exists, service_type keeps its default.
        if (mQueryOrderPostEntity != null) {
            if (mServiceType != null) {
                mQueryOrderPostEntity.service_type = mServiceType.getNum();
            } else if (mUserCloudInfo != null) {
                mQueryOrderPostEntity.service_type = mUserCloudInfo.getServiceType().getNum();
            }
        }

        /**
         * 新的拼装最外层的post字符串
         */
        mNewPostEntity = new NewPostEntity();
        // Only the flags and view string go in here; params or params_obj is attached later by
        // old2NewPostJson, once mCurVer is known.
        mNewPostEntity.activity = mIsActivity;
        mNewPostEntity.activity_id = mActivityId;
        mNewPostEntity.view_str = mWebViewVer;
    }

    /**
     * 进入订单列表界面
     */
    private void gotoOrderList() {
        // The history request reuses the device and parent order ids already in the post entity
        // and fixes language to "EN" instead of using getSystemLanguage.
        HistoryOrdersRequest historyOrdersRequest = new HistoryOrdersRequest();
        historyOrdersRequest.token = UserCache.getCache().getUser().getToken();
        historyOrdersRequest.language = "EN";
        historyOrdersRequest.device_id = mRequestPayWebPagePostEntity.device_id;
        historyOrdersRequest.device_name = mRequestPayWebPagePostEntity.device_name;
        historyOrdersRequest.p_order_id = mRequestPayWebPagePostEntity.p_order_id;
        // The list URL is built from mPayWebServer, which is only known after requestPayWebServer
        // has succeeded.
        HistoryOrdersActivity.startActivity(this, historyOrdersRequest, mPayWebServer + PATH_ORDER_LIST);
    }

    /**
     * 向服务端请求Web服务器，然后拼装WebView的参数，加载对应的Web页面
     */
    private void requestPayWebServer() {
        // The loading indicator stays up until either the success or the error callback cancels
        // it.
        loading();
        // Results are observed on the main thread because the success path posts to the WebView.
        Velravik.get().getCloudService()
            .getPayWebServers(SUPPORT_MIN_VER, SUPPORT_MIN_VER, 2)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<GetPayWebServersResult>() {
                @Override
                public void call(GetPayWebServersResult getPayWebServersResult) {
                    cancelLoading();
                    List<PayWebServer> payWebServerList = getPayWebServersResult.getPayWebServersList();
                    // Only the first server in the list is used. A null or empty list just cancels
                    // loading and leaves the WebView blank; the activity stays open.
                    if (payWebServerList != null && payWebServerList.size() > 0) {
                        PayWebServer payWebServer = payWebServerList.get(0);
                        // The base URL is stored without a path so that later posts can combine it
                        // with the order, query or Braintree paths.
                        mPayWebServer = payWebServer.getUrlStringWithPath("");
                        mCloudOrderPath = payWebServer.getPath();
                        // The version must be stored before the old2NewPostJson call below,
                        // because it decides the shape of the envelope.
                        mCurVer = payWebServer.getVersion();
                        // The envelope JSON is posted as UTF-8 bytes. With version 2 the entity is
                        // nested as an object; otherwise it travels as a JSON string inside the
                        // envelope.
                        mOrderWebView.postUrl(mPayWebServer + mCloudOrderPath, EncodingUtils.getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));
                        Log.d("web", mPayWebServer + mCloudOrderPath);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Any failure to get servers closes the activity.
                    cancelLoading();
                    finish();
                }
            });
    }

    /**
     * Dereferences mWxApi, which exists only if selectPayMethod detected WeChat.
     */
    private boolean isWxAppInstalledAndSupported() {
        return mWxApi.isWXAppInstalled() && mWxApi.isWXAppSupportAPI();
    }

    /**
     * Cleared whenever shouldOverrideUrlLoading falls through to a plain WebView page load.
     */
    boolean hasIntoWxPay = false;

    // 使用okhttp加载页面，并把返回的cookie同步到WebView
    public void loadUrl(final String url, final String datas) {
        // POSTs datas as JSON through OkHttp on a new thread. It copies the response's Set-Cookie
        // header into the WebView cookie store for url, then shows the body as HTML on the main
        // thread with url as the base, so relative links resolve against it.
        Observable.just(null).map(new Func1<Object, String>() {
            @Override
            public String call(Object o) {
                // Referer depends on mCurVer: version 2 sends a full https origin, any other
                // version a bare host.
                String final_server = mCurVer == 2 ? "https://cn-pay.vendor.example" : "vendor.example";
                OkHttpClient okHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), datas);
                Call call = okHttpClient.newCall(new Request.Builder().post(requestBody).url(url).addHeader("Referer", final_server).build());
                String rspResult = null;
                // An IOException makes the result null, which the subscriber ignores, so the
                // WebView keeps its current page.
                try {
                    Response response = call.execute();
                    CookieSyncManager.createInstance(OrderDetailWebViewActivity.this);
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    // Session cookies are dropped before the new one is set. OkHttp's header()
                    // returns a single value, so only one Set-Cookie line is carried over.
                    cookieManager.removeSessionCookie();
                    cookieManager.setCookie(url, response.header("Set-Cookie"));
                    CookieSyncManager.getInstance().sync();
                    // The body is read after the cookie sync; string() consumes the stream, so it
                    // can be read only once.
                    rspResult = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return rspResult;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
            // Runs on the main thread because loadDataWithBaseURL must be called there.
            @Override
            public void call(String s) {
                if (s != null)
                    mOrderWebView.loadDataWithBaseURL(url, s, "text/html", "utf-8", null);
            }
        });
    }

    /**
     * GET variant used for WeChat Pay web hosts; it sends the same version-dependent Referer but
     * copies no cookies.
     */
    public void loadUrl(final String url) {
        Observable.just(null).map(new Func1<Object, String>() {
            @Override
            public String call(Object o) {
                String final_server = mCurVer == 2 ? "https://cn-pay.vendor.example" : "vendor.example";
                OkHttpClient okHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);
                Call call = okHttpClient.newCall(new Request.Builder().url(url).addHeader("Referer", final_server).build());
                String rspResult = null;
                try {
                    Response response = call.execute();
                    rspResult = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return rspResult;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (s != null)
                            mOrderWebView.loadDataWithBaseURL(url, s, "text/html", "utf-8", null);
                    }
                });
    }

    private String old2NewPostJson(BasePayWebPagePostEntity params_obj) {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        Gson gson = builder.create();
        if (mCurVer == 2) {
            mNewPostEntity.params_obj = params_obj;
        } else {
            mNewPostEntity.params = gson.toJson(params_obj);
        }
        return gson.toJson(mNewPostEntity);
    }

    /**
     * Returns label_versionName_versionCode; an app labelled Cam with version 2.1.0 and code 210
     * gives "Cam_2.1.0_210". It returns "" if the package lookup fails.
     */
    public String getVersion() {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            return getApplicationInfo().loadLabel(getPackageManager()) + "_"
                    + pi.versionName + "_" + pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Renewal path: device, cloud record and parent order ids come from the existing subscription.
     * The expiry goes from milliseconds to whole seconds as a string, e.g. 86400000 becomes
     * "86400".
     */
    private void builderPostEntityByUpdateType(UserCloudInfo userCloudInfo) {
        mRequestPayWebPagePostEntity.country = "";
        mRequestPayWebPagePostEntity.device_id = userCloudInfo.getDeviceId();
        mRequestPayWebPagePostEntity.cloud_info_id = userCloudInfo.getId();
        mRequestPayWebPagePostEntity.p_order_id = userCloudInfo.getOrderId();
        mRequestPayWebPagePostEntity.service_type = userCloudInfo.getServiceType().getNum();
        mRequestPayWebPagePostEntity.expire_time = String.valueOf(userCloudInfo.getExpireTime() / 1000);
    }

    /**
     * New order for a known device: the record and parent order ids are empty and expire_time is
     * the string "-1" rather than a timestamp.
     */
    private void builderPostEntityByAddType(String device_id, ServiceType serviceType) {
        mRequestPayWebPagePostEntity.country = "";
        mRequestPayWebPagePostEntity.device_id = device_id;
        mRequestPayWebPagePostEntity.cloud_info_id = "";
        mRequestPayWebPagePostEntity.p_order_id = "";
        mRequestPayWebPagePostEntity.service_type = serviceType.getNum();
        mRequestPayWebPagePostEntity.expire_time = String.valueOf(-1);
    }

    /**
     * New order with no device: every id is empty. Only this overload defaults a null service type
     * to IPCAM.
     */
    private void builderPostEntityByAddType(ServiceType serviceType) {
        mRequestPayWebPagePostEntity.country = "";
        mRequestPayWebPagePostEntity.device_id = "";
        mRequestPayWebPagePostEntity.cloud_info_id = "";
        mRequestPayWebPagePostEntity.p_order_id = "";

        if (serviceType == null)
            serviceType = ServiceType.IPCAM;
        mRequestPayWebPagePostEntity.service_type = serviceType.getNum();
        mRequestPayWebPagePostEntity.expire_time = String.valueOf(-1);
    }

    /**
     * 得到正确格式的语言
     */
    public String getSystemLanguage() {
        // Maps the locale's language to an upper-case LANG-REGION tag. Chinese splits on country:
        // CN gives ZH-CN and any other country, including none, gives ZH-TW. Unlisted languages
        // fall back to EN-US, e.g. pt_BR gives "EN-US".
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();

        Log.e("getSystemLanguage", "language" + language + "; country " + country);

        if (language.equalsIgnoreCase("ja")) {
            return "JA-JP";
        }
        if (language.equalsIgnoreCase("en")) {
            return "EN-US";
        }
        if (language.equalsIgnoreCase("ko")) {
            return "KO-KR";
        }
        if (language.equalsIgnoreCase("fr")) {
            return "FR-FR";
        }
        if (language.equalsIgnoreCase("es")) {
            return "ES-ES";
        }
        if (language.equalsIgnoreCase("it")) {
            return "IT-IT";
        }
        if (language.equalsIgnoreCase("ru")) {
            return "RU-RU";
        }
        if (language.equalsIgnoreCase("pl")) {
            return "PL-PL";
        }
        if (language.equalsIgnoreCase("de")) {
            return "DE-DE";
        }
        if (language.equalsIgnoreCase("cs")) {
            return "CS-CS";
        }

        if (language.equalsIgnoreCase("zh")) {
            if (country.equalsIgnoreCase("CN")) {
                return "ZH-CN";
            }
            return "ZH-TW";
        }
        return "EN-US";
    }

    /**
     * 配置WebView的设置
     */
    private void initWebviewSettings() {
        // JavaScript stays on because the page drives the payment flow, and LOAD_NO_CACHE makes
        // each post fetch the current order state. The mixed-content setting exists only from
        // Lollipop, hence the version check.
        WebSettings webSettings = mOrderWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setAllowFileAccess(false);

        // Removes JavaScript objects that older system WebViews inject, so page scripts cannot
        // reach them.
        mOrderWebView.removeJavascriptInterface("accessibility");
        mOrderWebView.removeJavascriptInterface("accessibilityTraversal");
        mOrderWebView.removeJavascriptInterface("searchBoxJavaBridge_");

        mOrderWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // This scheme restarts checkout by reposting the original order body to the order
                // page.
                if(url.startsWith("danales://")) {
                    mOrderWebView.postUrl(mPayWebServer + mCloudOrderPath, EncodingUtils.getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));

                    return true;
                }

                // Checks run in order and the first match wins. Every branch returns true, so the
                // WebView never follows a URL on its own.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    handleAlipay(url);
                    return true;
                } else if (url.contains(ACTION_INFO)) {
                    analyticPayAction(url);
                    if (url.contains("pay_method=wxpay") && url.contains("trade_status=3")) {
                        handleWXPay(url);
                    } else if (url.contains("pay_method=paypal") && url.contains("trade_status=3")) {
                        handlePayPal(url);
                    } else if (url.contains("pay_method=braintree") && url.contains("trade_status=3")) {
                        handleBraintree(url);
                    }
                    // RETURN_APP_IMMEDIATELY does not change mAction and is ignored for wxpay and
                    // paypal URLs. For wxpay the activity must stay alive so onResume and
                    // WXPayRespReceiver can post the order query.
                    WebAction action = parseWebAction(url);
                    if (action == WebAction.NORMAL) {
                        mAction = action;
                    } else if (action == WebAction.RETURN_APP_IMMEDIATELY) {
                        if (!url.contains("pay_method=wxpay") && !url.contains("pay_method=paypal")) {
                            if (mOrderType == ORDER_TYPE_ADD_SERVICE || mOrderType == ORDER_TYPE_UPDATE_SERVICE_BY_BIND_INFO)
                                goToMainActivity();
                            else
                                finish();
                        }
                    } else if (action == WebAction.MODIFY_BACK_BUTTON_TO_BACK_APP) {
                        // Marks payment as finished while switching back to leave the activity.
                        mIsPaymentOver = true;
                        mAction = action;
                    } else if (action == WebAction.NO_ACTION) {
                        mAction = action;
                    } else if (action == WebAction.MODIFY_BACK_BUTTON_TO_RELOAD) {
                        mAction = action;
                    }
                    return true;
                } else if (url.startsWith("weixin://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                } else if (url.contains(".tenpay.com") || url.contains(".weixin.qq.com")) {
                    loadUrl(url);
                    return true;
                } else {
                    // Any other URL loads inside the WebView itself.
                    hasIntoWxPay = false;
                    mOrderWebView.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mProgress.getVisibility() == View.GONE) {
                    mProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Sends analytics type 2 only for the first page that finishes loading.
                if (mIsFirstLoaded == false) {
                    loadedWebOkToAnalytics();
                    mIsFirstLoaded = true;
                }

                if (mProgress.getVisibility() == View.VISIBLE) {
                    mProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, leaving the page unloaded.
                handler.cancel();
            }
        });

        mOrderWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The WebView reports progress from 0 to 100.
                mProgress.setProgress(newProgress);
            }
        });
    }

    /**
     * Opens the Alipay URL with ACTION_VIEW. If no app handles it, the dialog offers to open
     * Alipay's download page in a browser, and Cancel just closes the dialog.
     */
    private void handleAlipay(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            new AlertDialog.Builder(OrderDetailWebViewActivity.this)
                    .setMessage("未检测到支付宝客户端,请安装后重试.")
                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse("https://d.alipay.com");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();

        }
    }

    /**
     * Opens the URL with ACTION_VIEW and ignores any failure.
     */
    private void handleWeixin(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
        }
    }

    /**
     * Plain splitting and URL decoding of the whole URL; nothing else is done to it. For
     * "a=1&b=x%26y&c", a maps to "1", b to "x&y" and c to "". A value holding a raw = splits into
     * more than two parts and maps to "". For duplicate keys the last one wins. The first key
     * keeps the scheme, host and path in front of it.
     */
    private Map<String, String> parseEncryptedUrl(String url) {
        Map<String, String> map = new HashMap<>();
        String[] array = url.split("&");
        for (String str : array) {
            String[] kv = str.split("=");
            if (kv.length == 2) {
                map.put(kv[0], urlDecode(kv[1]));
            } else {
                map.put(kv[0], "");
            }
        }
        return map;
    }

    /**
     * UTF-8 is always supported, so the catch branch returning "" is not reached in practice; '+'
     * decodes to a space.
     */
    private String urlDecode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * If the WeChat package is missing, a toast is shown and the order page body, not the query
     * entity, is posted to the query path. Otherwise mGotoWeiXin is set before sending, so
     * onResume posts the order query when the user comes back.
     */
    private void handleWXPay(String url) {
        if (!AppCheck.isInstalled(getApplicationContext(), "com.tencent.mm")) {
            Toast.makeText(this, R.string.not_install_this_app, Toast.LENGTH_SHORT).show();

            mOrderWebView.postUrl(mPayWebServer + PATH_QUERY_ORDER, EncodingUtils.getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));
        } else {
            PayReq payReq = buildWXPayReq(url);
            if (payReq != null) {
                mGotoWeiXin = true;
                mWxApi.sendReq(payReq);
            }
        }
    }

    /**
     * Copies WeChat's signed request fields verbatim from the URL and stores the order fields in
     * the query entity for the later query. A missing time_len gives 0; a non-numeric one throws
     * NumberFormatException.
     */
    private PayReq buildWXPayReq(String url) {
        Map<String, String> params = parseEncryptedUrl(url);
        PayReq payReq = new PayReq();
        payReq.appId = params.get("appid");
        payReq.nonceStr = params.get("noncestr");
        payReq.packageValue = params.get("package");
        payReq.partnerId = params.get("partnerid");
        payReq.prepayId = params.get("prepayid");
        payReq.timeStamp = params.get("timestamp");
        payReq.sign = params.get("sign");

        mQueryOrderPostEntity.order_id = params.get("order_id");
        mQueryOrderPostEntity.pay_method = params.get("pay_method");
        mQueryOrderPostEntity.device_name = params.get("device_name");
        mQueryOrderPostEntity.service_name = params.get("service_name");
        mQueryOrderPostEntity.time_len = TextUtils.isEmpty(params.get("time_len")) ? 0 : Integer.parseInt(params.get("time_len"));
        mQueryOrderPostEntity.price = params.get("price");

        return payReq;
    }

    /**
     * Serializes the bare query entity, without the envelope used for order page posts.
     */
    private String buildWXPayQueryOrderPostData() {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        return builder.create().toJson(mQueryOrderPostEntity);
    }

    /**
     * Only records the order fields in the query entity; no PayPal UI is started here.
     */
    private void handlePayPal(String url) {
        // 处理PayPal业务

        Map<String, String> params = parseEncryptedUrl(url);

        mQueryOrderPostEntity.order_id = params.get("order_id");
        mQueryOrderPostEntity.pay_method = params.get("pay_method");
        mQueryOrderPostEntity.device_name = params.get("device_name");
        mQueryOrderPostEntity.service_name = params.get("service_name");
        mQueryOrderPostEntity.time_len = TextUtils.isEmpty(params.get("time_len")) ? 0 : Integer.parseInt(params.get("time_len"));
        mQueryOrderPostEntity.price = params.get("price");
    }

    /**
     * Needs mQueryOrderPostEntity to be a PayPalQueryOrderPostEntity, otherwise the cast throws
     * ClassCastException. It adds the payment id and serializes the entity unescaped.
     */
    private String buildPayPalQueryOrderPostData(String paymentId) {
        ((PayPalQueryOrderPostEntity)mQueryOrderPostEntity).payment_id = paymentId;

        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        return builder.create().toJson(mQueryOrderPostEntity);
    }

    /**
     * Needs clientTokenResponse to be set. The Drop-in result comes back in onActivityResult with
     * BRAINTREE_REQUEST_CODE.
     */
    private void handleBraintree(String url) {
        LogUtil.e("Braintree", url);
        mBraintreeOrderEntity = buildBraintreeOrderEntity(url);
        callBraintreeSDK(clientTokenResponse.clientToken());
    }

    /**
     * Numeric fields default to 0 when missing, except service_type, which defaults to -1. Page
     * values are combined with the token's customer id and local identity: enterprise code, user
     * token and app version.
     */
    private BraintreeOrderEntity buildBraintreeOrderEntity(String url) {
        Map<String, String> params = parseEncryptedUrl(url);
        BraintreeOrderEntity braintreeOrderEntity = new BraintreeOrderEntity();

        braintreeOrderEntity.service_id = TextUtils.isEmpty(params.get("service_id")) ? 0 : Integer.parseInt(params.get("service_id"));
        braintreeOrderEntity.time_len = TextUtils.isEmpty(params.get("time_len")) ? 0 : Integer.parseInt(params.get("time_len"));
        braintreeOrderEntity.space_size = TextUtils.isEmpty(params.get("space_size")) ? 0 : Integer.parseInt(params.get("space_size"));
        braintreeOrderEntity.currency = params.get("currency");
        braintreeOrderEntity.country = params.get("country");
        braintreeOrderEntity.recurring = params.get("recurring");
        braintreeOrderEntity.cycle_id = params.get("cycle_id");
        braintreeOrderEntity.device_id = params.get("device_id");
        braintreeOrderEntity.trial = TextUtils.isEmpty(params.get("trial")) ? 0 : Integer.parseInt(params.get("trial"));
        braintreeOrderEntity.purpose = params.get("purpose");
        braintreeOrderEntity.language = params.get("language");
        braintreeOrderEntity.device_name = params.get("device_name");
        braintreeOrderEntity.customer_id = clientTokenResponse.customerId();
        braintreeOrderEntity.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        braintreeOrderEntity.token = UserCache.getCache().getUser().getToken();
        braintreeOrderEntity.version = getVersion();
        braintreeOrderEntity.service_type = TextUtils.isEmpty(params.get("service_type")) ? -1 : Integer.parseInt(params.get("service_type"));
        braintreeOrderEntity.cloud_info_id = params.get("cloud_info_id");
        braintreeOrderEntity.p_order_id = params.get("p_order_id");
        braintreeOrderEntity.attach_params = params.get("attach_params");

        return braintreeOrderEntity;
    }

    /**
     * Starts the Drop-in UI for a result; the request code ties the reply to the branch in
     * onActivityResult.
     */
    private void callBraintreeSDK(String clientToken) {
        DropInRequest dropInRequest = new DropInRequest()
                .clientToken(clientToken);
        startActivityForResult(dropInRequest.getIntent(this), BRAINTREE_REQUEST_CODE);
    }

    /**
     * With purpose "create", the nonce is posted in the WebView so the server's result page is
     * shown. With "change", a background request is made and the order page is reposted. Any other
     * purpose, or a null entity, does nothing and leaves the current page.
     */
    private void sendNonce2WebServer(String nonce) {
        if (mBraintreeOrderEntity != null) {
            GsonBuilder builder = new GsonBuilder();
            String create_path;
            String update_path;

            builder.disableHtmlEscaping();

            // Paths chosen by server version, the same split that old2NewPostJson uses for the
            // envelope.
            if (mCurVer == 2) {
                create_path = "/Danapay/View/braintreeBackResult";
                update_path = "/Danapay/Pay/updatePaymentMethod";
            } else {
                create_path = "/Braintree/V5/createTransaction";
                update_path = "/Braintree/V5/updatePaymentMethod";
            }

            if ("create".equals(mBraintreeOrderEntity.purpose)) {
                mBraintreeOrderEntity.nonce = nonce;
                mOrderWebView.postUrl(mPayWebServer + create_path, EncodingUtils.getBytes(builder.create().toJson(mBraintreeOrderEntity), "utf-8"));
            }
            else if ("change".equals(mBraintreeOrderEntity.purpose)) {
                requestUpdatePaymentMethod(new UpdatePaymentMethodEntity(mBraintreeOrderEntity.cycle_id, mBraintreeOrderEntity.token, mBraintreeOrderEntity.customer_id, nonce),
                        mPayWebServer + update_path);
            }
        }
    }

    /**
     * Asynchronous POST of the update entity. OkHttp callbacks run off the main thread, so UI work
     * goes through runOnUiThread. Both outcomes end by reposting the original order page.
     */
    private void requestUpdatePaymentMethod(UpdatePaymentMethodEntity entity, String url) {
        loading();
        OkHttpClient okHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(entity));
        okHttpClient.newCall(new Request.Builder().url(url).post(requestBody).build())
            .enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    cancelLoading();
                    //提示用户更换失败然后跳到原来网页
                    final String message = e.getMessage() == null ? "unknown" : e.getMessage();
                    LogUtil.e("Braintree", "UpdatePaymentMethod失败：" + message);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.change_payment_method_failed) + message, Toast.LENGTH_SHORT).show();
                            mOrderWebView.postUrl(mPayWebServer + mCloudOrderPath, EncodingUtils.getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    cancelLoading();
                    // The response body is read here for logging; this consumes it.
                    LogUtil.e("Braintree", "UpdatePaymentMethod成功：" + response.body().string());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), R.string.change_payment_method_successfully, Toast.LENGTH_SHORT).show();
                            mOrderWebView.postUrl(mPayWebServer + mCloudOrderPath, EncodingUtils.getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));
                        }
                    });
                }
            });
    }

    @Override
    public void onBackPressed() {
        // RETURN_APP_IMMEDIATELY and NO_ACTION swallow the back press.
        // MODIFY_BACK_BUTTON_TO_RELOAD reloads the current URL with a GET, even when that page was
        // reached through postUrl.
        switch (mAction) {
            case NORMAL:
                // In NORMAL mode back walks the WebView history first and leaves the activity only
                // when no history remains.
                if (mOrderWebView.canGoBack()) {
                    mOrderWebView.goBack();
                } else {
                    super.onBackPressed();
                }
                break;
            case RETURN_APP_IMMEDIATELY:
                break;
            case MODIFY_BACK_BUTTON_TO_BACK_APP:
                if (mOrderType == ORDER_TYPE_ADD_SERVICE || mOrderType == ORDER_TYPE_UPDATE_SERVICE_BY_BIND_INFO) {
                    goToMainActivity();
                } else {
                    finish();
                }
                break;
            case NO_ACTION:
                break;
            case MODIFY_BACK_BUTTON_TO_RELOAD:
                String url = mOrderWebView.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    mOrderWebView.loadUrl(url);
                }
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView titleBarView) {
        // The left icon acts as back. The right text opens the order list only while it reads the
        // localized "orders" string.
        if (titleBarView == VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW) {
            onBackPressed();
        } else if (titleBarView == VelravikCloudTitleBar.TitleBarView.RIGHT_TEXT_VIEW) {
            if (TextUtils.equals(getResources().getString(R.string.orders), mTitleBar.getRightText()))  {
                gotoOrderList();
            }
        }
    }

    /**
     * Ends this activity; both exit routes in this class lead here or to finish.
     */
    public void goToMainActivity() {
        finish();
    }

    /**
     * 解析完的动作需要跳转到哪里去
     *
     * @param url WebView访问的某个URL
     */
    private WebAction parseWebAction(String url) {
        // Takes the text after ACTION_INFO up to the next &, e.g.
        // "...action_status=3&pay_method=wxpay" passes "3" to WebAction.getWebAction. A null URL,
        // or one without the marker, gives NORMAL.
        if (url == null) {
            return WebAction.NORMAL;
        }

        if (url.contains(ACTION_INFO)) {
            int index_key = url.indexOf(ACTION_INFO);
            if (index_key > -1) {
                String value = url.substring(index_key + ACTION_INFO.length());
                int index_end = value.indexOf("&");
                if (index_end > -1) {
                    value = value.substring(0, index_end);
                    return WebAction.getWebAction(value);
                } else {
                    return WebAction.getWebAction(value);
                }
            }
        }

        return WebAction.NORMAL;
    }

    /**
     * 返回交易状态
     *
     * @param url WebView访问的某个URL
     */
    private int parseTradeStatus(String url) {
        // Reads only the single character after "trade_status=": "trade_status=1&x" gives 1,
        // "trade_status=12" also gives 1, and a non-digit gives -1. A null URL or a missing key
        // also gives -1.
        if (url == null) {
            return -1;
        }

        if (url.contains("trade_status=")) {
            int index_key = url.indexOf("trade_status=");
            if (index_key > -1) {
                try {
                    char ch = url.charAt(index_key + "trade_status=".length());
                    return Integer.parseInt(String.valueOf(ch));
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }

        return -1;
    }

    private String parsePayMethod(String url) {
        // Returns the value up to the next &, or the rest of the URL; null when the URL is null or
        // has no pay_method key.
        if (url == null) {
            return null;
        }

        if (url.contains("pay_method=")) {
            int index_key = url.indexOf("pay_method=");
            if (index_key > -1) {
                String value = url.substring(index_key + "pay_method=".length());
                int index_end = value.indexOf("&");
                if (index_end > -1) {
                    value = value.substring(0, index_end);
                    return value;
                } else {
                    return value;
                }
            }
        }

        return null;
    }

    /**
     * 处理URL中的特定分析动作
     *
     * @param url WebView访问的某个URL
     */
    private void analyticPayAction(String url) {
        // 解析交易状态和支付方式
        int trade_status = parseTradeStatus(url);
        // Only trade status 1 triggers the payment broadcast; every other status sends nothing.
        String pay_method = parsePayMethod(url);

        if (trade_status == 1) {
            // 支付成功
            payOverAndSendToAnalytics(pay_method, trade_status);
        }
    }

    /**
     * 支付结束并发送给统计类
     *
     * @param payMethod   支付方式
     * @param tradeStatus 返回的交易状态号
     */
    private void payOverAndSendToAnalytics(String payMethod, int tradeStatus) {
        // Analytics contract on action "Cloud_Service_Analytics": type 0 on entry, type 2 on first
        // page load, and type 1 with payMethod and tradeStatus on payment. LocalBroadcastManager
        // keeps these inside the app process.
        Intent intent = new Intent("Cloud_Service_Analytics");
        intent.putExtra("type", 1);
        intent.putExtra("payMethod", payMethod);
        intent.putExtra("tradeStatus", tradeStatus);

        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    private void comeInAndSendToAnalytics() {
        Intent intent = new Intent("Cloud_Service_Analytics");
        intent.putExtra("type", 0);

        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    private void loadedWebOkToAnalytics() {
        Intent intent = new Intent("Cloud_Service_Analytics");
        intent.putExtra("type", 2);

        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    //-------------------------------微信支付部分
    /**
     * 微信开放平台API接口
     */
    private IWXAPI                  mWxApi;
    /**
     * Non-null only while registered, i.e. after selectPayMethod found WeChat and before
     * onDestroy.
     */
    private WXPayRespReceiver       mWXPayRespReceiver;
    /**
     * True from sending a PayReq until the receiver fires. While it is true, every onResume posts
     * the order query, including the resume on return from WeChat.
     */
    private boolean                 mGotoWeiXin         = false;

    @Override
    protected void onResume() {
        // onResume also runs on first start; the flag is false then, so nothing is posted.
        super.onResume();
        if (mGotoWeiXin)
            mOrderWebView.postUrl(mPayWebServer + PATH_QUERY_ORDER, EncodingUtils.getBytes(buildWXPayQueryOrderPostData(), "utf-8"));
    }

    /**
     * 注册广播监听，监听微信支付状态
     */
    private void registerWXReceiver() {
        // Registered through the app context's global broadcast system for the custom action
        // "WXPayonRespAction"; the extra "WXPayonRespErrCode" carries the payment result.
        mWXPayRespReceiver = new WXPayRespReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXPayonRespAction");
        registerReceiver(mWXPayRespReceiver, filter);
    }

    /**
     * 取消注册广播监听，例如在onDestory时刻使用
     */
    private void unRegisterWXReceiver() {
        // The null check turns this into a no-op when nothing was registered, and clearing the
        // field keeps a second call from unregistering twice.
        if (mWXPayRespReceiver != null) {
            unregisterReceiver(mWXPayRespReceiver);
            mWXPayRespReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterWXReceiver();
        // mWxApi is null when WeChat was not detected in selectPayMethod.
        if (mWxApi != null) {
            mWxApi.unregisterApp();
        }
    }

    /**
     * 接受支付返回的结果，在常规的分支里面重新加载url
     */
    class WXPayRespReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Cleared first so that a later onResume does not post the order query again.
            mGotoWeiXin = false;
            // A missing extra reads as 0 and so takes the query branch, like any code other than
            // -2.
            int errorCode = intent.getIntExtra("WXPayonRespErrCode", 0);
            // -2: 用户取消支付
            if (-2 == errorCode) {
                // A cancelled payment goes back to the order page with the original body; every
                // other result asks the server for the order's status.
                mOrderWebView.postUrl(mPayWebServer + mCloudOrderPath, EncodingUtils.getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));
            } else {
                mOrderWebView.postUrl(mPayWebServer + PATH_QUERY_ORDER, EncodingUtils.getBytes(buildWXPayQueryOrderPostData(), "utf-8"));
            }
        }
    }
    //------------------------------微信支付部分

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Braintree result is handled. In all three outcomes the cached token is cleared
        // and a new fetch is started afterwards; the clientTokenResponse field itself keeps its
        // old value.
        if (BRAINTREE_REQUEST_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the Intent and its Drop-in result are read without null checks.
                DropInResult result = data.getParcelableExtra(DropInResult.EXTRA_DROP_IN_RESULT);
                // send the payment method nonce to the server
                String nonce = result.getPaymentMethodNonce().getNonce();
                LogUtil.e("Braintree", "nonce:" + nonce);
                // Its purpose field decides whether the nonce creates a transaction or updates the
                // payment method.
                sendNonce2WebServer(nonce);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // the user canceled
                LogUtil.e("Braintree", "the user canceled");
                // Cancelling Drop-in returns to the order page with the original post body.
                mOrderWebView.postUrl(mPayWebServer + mCloudOrderPath, EncodingUtils.getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));
            } else {
                // handle errors
                Serializable error = data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
                // The error extra may be a String or an Exception and is logged either way; other
                // types are not logged, and the order page is reposted regardless.
                if (error instanceof String) {
                    LogUtil.e("Braintree", "error:" + error);
                } else if (error instanceof Exception) {
                    LogUtil.e("Braintree", "error:" + ((Exception) error).getMessage());
                }
                mOrderWebView.postUrl(mPayWebServer + mCloudOrderPath, EncodingUtils.getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));
            }
            UserCache.getCache().setClientTokenResponse(null);
            ClientTokenHelper.fetchClientToken(true, null);
        }
    }
}
