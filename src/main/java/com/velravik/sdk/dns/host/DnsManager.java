package com.velravik.sdk.dns.host;

import android.content.Context;
import android.support.annotation.NonNull;

import com.velravik.analysis.google.AnalysisCenter;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.VelravikSDKConfig;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Process-wide resolver: asks a DNS service over HTTP for platform host-to-IP pairs, trying the
 * main URL first and then the alternates in list order. The first non-null result wins.
 */
public class DnsManager {

    private static final String TAG = "NewDnsManager";

    /**
     * Values of parseState. Only DNS_PARSING blocks a new run in execute().
     */
    public static final int DNS_IDLE = 0;
    public static final int DNS_PARSING = 1;
    public static final int DNS_SUCCESS = 2;
    public static final int DNS_FAILED = 3;

    private static final String PROTOCOL_HTTP = "http://";
    private static final String PROTOCOL_HTTPS = "https://";
    private static final String PORT_443 = ":443";
    private static final String PORT_80 = ":80";
    private static final String PORT_8080 = ":8080";
    private static final String API_APPEND = "/query";

    /**
     * 主服务器解析失败后,依次尝试备用地址和备用端口
     */
    private String mainHost;
    private List<String> alertnativeHosts;

    /**
     * Number of DnsParseTask attempts in the current run: 1 for the main URL, up to 4 with all
     * alternates. Reset to 0 when the run ends.
     */
    private int parseTime = 0;

    private ExecutorService executor;
    private OkHttpClient okHttpClient;

    private Map<String, String> host2Ip;

    private int parseState = DNS_IDLE;


    /**
     * volatile so the double-checked lock in getInstance() never hands out a partly built
     * instance.
     */
    private volatile static DnsManager manager;

    private DnsManager() {
    }

    public static DnsManager getInstance() {
        if (manager == null) {
            synchronized (DnsManager.class) {
                if (manager == null) {
                    manager = new DnsManager();
                }
            }
        }
        return manager;
    }

    /**
     * 外界调用解析方法
     */
    public void parse() {
        // Clears host2Ip first, because parseSucceed() keeps only the first result while host2Ip
        // is non-null.
        init();

        // Runs and tests: every platform host resolves to the configured address, nothing is asked
        if (VelravikSDKConfig.PLATFORM_ADDRESS != null) {
            Map<String, String> resolved = new HashMap<>();
            try {
                Context context = Velravik.get().getBuilder().getContext();
                resolved.put(ConfigParseHelper.getInstance().getAppApiAddr(context), VelravikSDKConfig.PLATFORM_ADDRESS);
                resolved.put(ConfigParseHelper.getInstance().getAppPolicyAddr(context), VelravikSDKConfig.PLATFORM_ADDRESS);
                resolved.put(ConfigParseHelper.getInstance().getAppBlobAddr(context), VelravikSDKConfig.PLATFORM_ADDRESS);
            } catch (DanaConfigVerifyError e) {
                e.printStackTrace();
            }
            // If config verification throws, the map may be partly filled or empty, and it is
            // still reported as a success.
            parseSucceed(resolved);
            return;
        }

        execute();
    }

    private void init() {
        host2Ip = null;

        // URLs are rebuilt on every parse, so changes to the config apply on the next call.
        initHost();

        okHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS);
        okHttpClient = okHttpClient
                .newBuilder()
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {

                    }
                }))
                .build();
    }

    private void initHost() {
        try {

            mainHost = PROTOCOL_HTTPS
                    + ConfigParseHelper.getInstance().getMainDnsAddr(Velravik.get().getBuilder().getContext())
                    + PORT_443
                    + API_APPEND;
            alertnativeHosts = new ArrayList<>();

            alertnativeHosts.add(
                    PROTOCOL_HTTPS
                            + ConfigParseHelper.getInstance().getMainDnsAddrIp(Velravik.get().getBuilder().getContext(), "en")
                            + PORT_443
                            + API_APPEND);

            // 添加备用主机列表
            alertnativeHosts.add(
                    PROTOCOL_HTTP
                            + ConfigParseHelper.getInstance().getMainDnsAddrIp(Velravik.get().getBuilder().getContext(), "en")
                            + PORT_80
                            + API_APPEND);
            alertnativeHosts.add(
                    PROTOCOL_HTTP
                            + ConfigParseHelper.getInstance().getMainDnsAddrIp(Velravik.get().getBuilder().getContext(), "en")
                            + PORT_8080
                            + API_APPEND);

        } catch (DanaConfigVerifyError danaConfigVerifyError) {
            danaConfigVerifyError.printStackTrace();
        }
    }

    /**
     * dns 解析方法
     */
    private void execute() {


        // 已经开始解析了,非idle状态
        if (parseState == DnsManager.DNS_PARSING) {
            return;
        }

        final long startTime = System.currentTimeMillis();

        parseState = DnsManager.DNS_PARSING;


        // Both outcomes end as onError: a DnsParseSuccessException carries the result and a
        // DnsParseFailedException marks total failure. Throwing on main success skips the
        // alternates.
        Observable
                .just(mainHost)
                .map(new Func1<String, DnsParseResult>() {
                    @Override
                    public DnsParseResult call(String host) {
                        parseTime++;
                        return new DnsParseTask(okHttpClient, host).parse();
                    }
                })
                .flatMap(new Func1<DnsParseResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(DnsParseResult result) {
                        if (result == null) {
                            // Alternates are parsed one by one in list order, each a blocking
                            // call.
                            return Observable.from(alertnativeHosts);
                        } else {
                            // 主域名解析成功
                            return Observable.error(new DnsParseSuccessException("main dns parse success!", result));
                        }
                    }
                })
                .map(new Func1<String, DnsParseResult>() {
                    @Override
                    public DnsParseResult call(String host) {
                        parseTime++;
                        return new DnsParseTask(okHttpClient, host).parse();
                    }
                })
                .firstOrDefault(null, new Func1<DnsParseResult, Boolean>() {
                    @Override
                    public Boolean call(DnsParseResult result) {
                        if (result == null) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .flatMap(new Func1<DnsParseResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(DnsParseResult result) {
                        if (result == null) {
                            return Observable.error(new DnsParseFailedException("Dns Parse Failed!"));
                        } else {
                            return Observable.error(new DnsParseSuccessException("alert dns parse success!", result));
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .subscribe(
                        new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                LogUtil.i("dnsParse", "next o = " + o);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtil.i("dnsParse", "throwable :" + throwable.getMessage());
                                if (throwable instanceof DnsParseFailedException) {
                                    AnalysisCenter.reportInterfaceTime("dns_parse", -1001, "dnsParse failed", System.currentTimeMillis() - startTime);
                                    LogUtil.i("dnsParse", "DnsParseFailedException ");
                                    parseFailed("parse failed");
                                    LogUtil.i("dnsParse", "DnsParseFailedException end");
                                } else if (throwable instanceof DnsParseSuccessException) {
                                    DnsParseSuccessException e = (DnsParseSuccessException) throwable;

                                    // A non-null DnsParseResult only means HTTP 2xx. An empty
                                    // mapping inside it still counts as failure.
                                    if (e.getResult().getDnsResult() == null) {
                                        parseFailed("parse failed");
                                    } else {
                                        parseSucceed(e.getResult().getDnsResult());
                                    }
                                }

                                parseTime = 0;
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                parseTime = 0;
                                LogUtil.d("dnsParse", "complate");
                            }
                        }
                );

    }

    /**
     * dns解析成功时调用
     *
     * @param host2Ip 解析成功,dns结果
     */
    public synchronized void parseSucceed(@NonNull Map<String, String> host2Ip) {
        // 首先判断是否解析有没有成功过
        if (this.host2Ip != null) {
            // 已有解析结果
            LogUtil.i(TAG, " DnsParse Successed and give up results ");
        } else {
            LogUtil.i(TAG, " DnsParse success, result :" + host2Ip);
            this.host2Ip = host2Ip;


            try {
                // 每个主机对应ip
                this.host2Ip.put("video-cms.ictun.com", host2Ip.get(
                        ConfigParseHelper.getInstance().getAppApiAddr(Velravik.get().getBuilder().getContext())));
                this.host2Ip.put("video-policy.ictun.com", host2Ip.get(
                        ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext())));
                this.host2Ip.put("app-conn-policy.ictun.com", host2Ip.get(
                        ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext())));
                this.host2Ip.put("app-blob.ictun.com", host2Ip.get(
                        ConfigParseHelper.getInstance().getAppBlobAddr(Velravik.get().getBuilder().getContext())));
                this.host2Ip.put("", host2Ip.get(
                        ConfigParseHelper.getInstance().getFaceRecAddr(Velravik.get().getBuilder().getContext())));

            } catch (DanaConfigVerifyError danaConfigVerifyError) {
                danaConfigVerifyError.printStackTrace();
            }


            // Set before notifying, so callbacks that read getParseState() see DNS_SUCCESS.
            parseState = DnsManager.DNS_SUCCESS;
            // Callbacks run while this instance's lock is held. Only success notifies them;
            // failure only changes the state.
            notifyAllDnsResultCallback(host2Ip);
        }
    }

    /**
     * dns解析失败时调用
     */
    public synchronized void parseFailed(String msg) {
        LogUtil.i(TAG, " DnsParse failed :" + msg);
        parseState = DNS_FAILED;
    }

    /**
     * 获取解析后的的结果
     *
     * @return map
     */
    public Map<String, String> getDnsResult() {
        return host2Ip;
    }

    public int getParseState() {
        return parseState;
    }

    /**
     * Callback调用
     */
    private CopyOnWriteArrayList<DnsResultCallback> mCallbackList;

    /**
     * dns 结果请求
     * @param callback 解析成功回调
     */
    public synchronized void addDnsResultCallback(DnsResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (mCallbackList == null) {
            mCallbackList = new CopyOnWriteArrayList<>();
        }
        mCallbackList.add(callback);
    }

    public synchronized void removeDnsResultCallback(DnsResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (mCallbackList != null) {
            mCallbackList.remove(callback);
        }
    }

    public interface DnsResultCallback {
        void onResult(Map<String, String> host2Ip);
    }

    public void notifyAllDnsResultCallback(Map<String, String> host2Ip) {
        if (mCallbackList != null) {
            for (DnsResultCallback callback : mCallbackList) {
                callback.onResult(host2Ip);
            }
        }
    }

    /**
     * 主机地址, 返回形式为 ip
     *
     * @return 解析后的ip
     */
    public String getVelravikHostAddr() {
        if (host2Ip != null) {
            return host2Ip.get("video-cms.ictun.com");
        } else {
            return "";
        }
    }

    /**
     * 获取二进制数据上传地址
     *
     * @return 解析后的上传地址
     */
    public String getBlobAddr() {
        if (host2Ip != null) {
            return host2Ip.get("app-blob.ictun.com");
        } else {
            return "";
        }
    }


}
