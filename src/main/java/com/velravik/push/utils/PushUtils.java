/*
 * Registers the device for push and turns push callbacks into stored tags and local broadcasts.
 * installPush, on a new thread, probes Huawei HMS, asks PushStatusService which platforms to use,
 * keeps one vendor channel plus Velravik, and registers a PushDog whose watcher routes intents by
 * their push_platform extra and method string. Registration results report tokens, clicks rebuild
 * and rebroadcast messages, and new messages pass handleNewMsg's repeat check before a
 * per-platform parser writes one PushMsgTAG row per message id and platform, broadcasting only on
 * an id's first row. hw_supported and mHuaweiApiClient, set by checkHw, are read later by
 * getSupportedPlatform and getPushDogBuilder.
 */
package com.velravik.push.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.push.Push;
import com.velravik.push.PushDog;
import com.velravik.push.PushPlatform;
import com.velravik.push.listener.PushWatcher;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.util.DbUtils;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.push.PushChanel;
import com.velravik.sdk.platform.constant.push.PushPipe;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.entity.v5.PushPlatformInfo;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest.PushMsgTAG;
import com.velravik.sdk.platform.result.push.ReportPushMetaDataResult;
import com.velravik.sdk.platform.result.push.SelectPushPlatformResult;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.utils.GsonImpl;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.MetaDataUtil;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.hwid.HuaweiId;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds only static members. handleVelravikAndFCMMsg, handleXmMsg, filterMsg and saveMsg are
 * static synchronized, so they share the class lock and their find-then-save steps on the tag
 * table do not interleave with one another.
 */
public class PushUtils {


    /**
     * Inbound action on Velravik and FCM intents that carry a PushMsg under EXTRA_MSG; getMsgId
     * and handleVelravikAndFCMMsg both branch on it. Local rebroadcasts use a different action
     * string ending in _2.
     */
    public static final String INTENT_ACTION_ALARM_MSG = "com.velravik.video.sdk.intent.ACTION_ALARM_MSG";
    /**
     * Inbound action on Velravik and FCM intents that carry an SdkBaseSysMsg under EXTRA_MSG,
     * checked only after the alarm action.
     */
    public static final String INTENT_ACTION_SYS_MSG = "com.velravik.video.sdk.intent.ACTION_SYS_MSG";
    /**
     * Extra key used both to read the message from inbound Velravik and FCM intents and to attach
     * the rebuilt message to every local broadcast sent here.
     */
    public static final String EXTRA_MSG = "extra_msg";
    public static final String INTENT_NEW_MSG = "INTENT_NEW_MSG";
    /**
     * Id of the last message handleNewMsg accepted, compared ignoring case; it is set to empty
     * text instead of null when an id is missing, so it stays non-null. Only the most recent id is
     * kept, so a repeat is dropped only when nothing else arrived in between; older repeats are
     * left to the tag table.
     */
    private static String lastMsgId = "";

    /**
     * Set through the setter, but getSupportedPlatform and installPush take a parameter of the
     * same name that shadows this field, so its value does not change the platforms they offer.
     */
    private static boolean isSupportGoogleServices;

    /**
     * Client built by the latest checkHw call and set to null when its connection fails;
     * getPushDogBuilder asks HMS for a token through it only while it is non-null.
     */
    private static HuaweiApiClient mHuaweiApiClient;

    public static boolean isIsSupportGoogleServices() {
        return isSupportGoogleServices;
    }

    public static void setIsSupportGoogleServices(boolean isSupportGoogleServices) {
        PushUtils.isSupportGoogleServices = isSupportGoogleServices;
    }

    /**
     * The list order is Velravik, then FCM if Google services are available, then XiaoMi, then
     * Huawei only if the blocking HMS probe in checkHw connected. XiaoMi is offered regardless of
     * brand.
     */
    public static List<Integer> getSupportedPlatform(Context context, boolean isSupportGoogleServices) {
        // Example: with Google services available and HMS connecting within the wait, the list is
        // [Velravik, FCM, XiaoMi, Huawei]; with neither it is [Velravik, XiaoMi].
        List<Integer> supportedPlatformArray = new ArrayList<>();

        supportedPlatformArray.add(PushPlatform.Velravik.value());

        if (isSupportGoogleServices) {
            LogUtil.d("dog", "supported google service");
            supportedPlatformArray.add(PushPlatform.FCM.value());
        }

        supportedPlatformArray.add(PushPlatform.XiaoMi.value());

        // Blocks this thread up to 10 seconds; hw_supported is read only after the wait, so a
        // connection reported later does not reach this call's list.
        checkHw(context);

        if (hw_supported) {
            supportedPlatformArray.add(PushPlatform.Huawei.value());
        }
        return supportedPlatformArray;
    }

    private static boolean isOverSea;

    public static boolean isIsOverSea() {
        return isOverSea;
    }

    public static void setIsOverSea(boolean isOverSea) {
        PushUtils.isOverSea = isOverSea;
    }

    /**
     * Keeps exactly one vendor channel, chosen by priority, and then always adds Velravik. FCM wins
     * whenever the server offers it. Otherwise the device brand picks XiaoMi or Huawei, and falls
     * back to Velravik when the server did not offer that vendor. Non-Xiaomi and non-Huawei brands
     * also try XiaoMi first. For example, server [Velravik, XiaoMi, Huawei] gives [Huawei, Velravik]
     * on an HONOR phone and [XiaoMi, Velravik] on any other brand. Server [Velravik, FCM] gives [FCM,
     * Velravik].
     */
    public static List<Integer> filterPushPlatform(Context context, List<Integer> platformCodeList) {
        LogUtil.d("dog", "isIsOverSea==" + isIsOverSea());

        // Holds at most two codes: one from the if-chain below, then Velravik, with the vendor
        // always first.
        List<Integer> filterPlatformCodeList = new ArrayList<>();
        // Brand names are compared ignoring case, so both HUAWEI and HONOR devices take the Huawei
        // branch.
        String phoneBrand = android.os.Build.BRAND;
        //服务器下发了FCM时优先使用FCM推送
        if (platformCodeList.contains(PushPlatform.FCM.value())) {
            filterPlatformCodeList.add(PushPlatform.FCM.value());
        } else if ("Xiaomi".equalsIgnoreCase(phoneBrand)) {
            int aPlatformCode = platformCodeList.contains(PushPlatform.XiaoMi.value())
                    ? PushPlatform.XiaoMi.value() : PushPlatform.Velravik.value();
            filterPlatformCodeList.add(aPlatformCode);
        } else if ("HUAWEI".equalsIgnoreCase(phoneBrand) || "HONOR".equalsIgnoreCase(phoneBrand)) {
            int aPlatformCode = platformCodeList.contains(PushPlatform.Huawei.value())
                    ? PushPlatform.Huawei.value() : PushPlatform.Velravik.value();
            filterPlatformCodeList.add(aPlatformCode);
        } else {
            int aPlatformCode = platformCodeList.contains(PushPlatform.XiaoMi.value())
                    ? PushPlatform.XiaoMi.value() : PushPlatform.Velravik.value();
            filterPlatformCodeList.add(aPlatformCode);
        }

        // Velravik is appended as the constant fallback channel. This check stops it appearing twice
        // when the brand branch already fell back to Velravik. For example, server [Velravik] gives
        // just [Velravik].
        if (!filterPlatformCodeList.contains(PushPlatform.Velravik.value())) {
            filterPlatformCodeList.add(PushPlatform.Velravik.value());
        }
        for (Integer i : filterPlatformCodeList) {
            LogUtil.d("dog", "filterPushPlatform=" + i);
        }
        return filterPlatformCodeList;
    }

    /**
     * Written by the HMS callbacks in checkHw: true on connect or suspension, false on failure.
     * checkHw never resets it first, so after a timed-out wait it keeps the value from before the
     * call, false if no callback ever fired; volatile makes a write made on another thread visible
     * to getSupportedPlatform.
     */
    static volatile boolean hw_supported = false;

    /**
     * The calling thread waits on a one-count latch that onConnected or onConnectionFailed
     * releases; installPush reaches this on an Rx new-thread scheduler, not on its caller's
     * thread. onConnectionSuspended sets hw_supported without releasing the latch, so it does not
     * end the wait.
     */
    public static void checkHw(Context context) {
        HuaweiIdSignInOptions signInOption =
                new HuaweiIdSignInOptions.Builder(HuaweiIdSignInOptions.DEFAULT_SIGN_IN).build();
        Log.e("huaweipush", "checkHw,thread = " + Thread.currentThread().getName());
        // Only the first of onConnected and onConnectionFailed releases the wait; a later
        // countDown on a latch already at zero has no effect.
        final CountDownLatch latch = new CountDownLatch(1);
        // Replaces the client left by any earlier call, so mHuaweiApiClient refers to the latest
        // probe, or is null after that probe failed.
        mHuaweiApiClient = new HuaweiApiClient.Builder(context)
                .addApi(HuaweiId.SIGN_IN_API, signInOption)
                .addScope(HuaweiId.HUAEWEIID_BASE_SCOPE)
                .addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected() {
                        hw_supported = true;
                        latch.countDown();
                        Log.e("huaweipush", "onConnected");
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        hw_supported = true;
                    }
                })
                .addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        hw_supported = false;
                        // Clearing the client makes getPushDogBuilder skip the HMS token request.
                        mHuaweiApiClient = null;
                        latch.countDown();
                        Log.e("huaweipush", "onConnectionFailed = " + connectionResult.getErrorCode() + "; " + connectionResult.toString());
                    }
                })
                .build();
        mHuaweiApiClient.connect();
        Log.e("huaweipush", "checkHw, mHuaweiApiClient.connect() end");
        try {
            // The boolean result is ignored: on a 10-second timeout the method simply returns, and
            // hw_supported holds whatever an earlier call or callback left.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.e("huaweipush", "checkHw end");
    }

    /**
     * Same as the four-argument form with no callback, so success and failure go unreported.
     */
    public static void installPush(Context context, String location, boolean isSupportGoogleServices) {
        installPush(context, location, isSupportGoogleServices, null);
    }

    public static void installPush(final Context ctx, final String location, final boolean isSupportGoogleServices, final InstallCallback callback) {
        // Observable.just(null).map wraps the whole body so subscribeOn(Schedulers.newThread())
        // runs it, including the blocking checkHw, on a fresh thread. The map returns its input
        // unchanged; the outer subscriber ignores both value and error, so an exception thrown
        // before selectPushPlatform is subscribed reaches neither callback method.
        Observable.just(null).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object aObject) {
                List<Integer> supportedPlatform = getSupportedPlatform(ctx, isSupportGoogleServices);
                // The server gets the device brand, the caller's location and the locally
                // supported codes, and answers with candidate platforms; an error from this
                // request is the only path to onInstallFailure.
                PushStatusService.getInstance().selectPushPlatform(0, PushChanel.PUSH_NEW_VERSION.getChanel(), Build.BRAND, location, supportedPlatform).subscribe(new Subscriber<SelectPushPlatformResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onInstallFailure();
                        }
                    }

                    @Override
                    public void onNext(SelectPushPlatformResult selectPushPlatformResult) {
                        // Example: a reply of [Velravik, FCM, XiaoMi] becomes [FCM, Velravik]
                        // after getFinalPlatforms, so only FCM and Velravik are registered.
                        int[] platform = selectPushPlatformResult.getPlatform();
                        LogUtil.d("dog", "SelectPushPlatformResult" + Arrays.toString(platform));
                        int[] finalPlatform = getFinalPlatforms(ctx, platform);

                        LogUtil.d("dog", "finalPlatform" + Arrays.toString(finalPlatform));

                        // getPushDogBuilder adds one Push per final code, and buildPushDog
                        // attaches the dispatching watcher before the PushDog is built.
                        PushDog pushDog = buildPushDog(getPushDogBuilder(ctx, finalPlatform));

                        // onInstallSuccess is called as soon as register returns; the watcher's
                        // registration-result branches run separately from this callback.
                        pushDog.register();
                        if (callback != null) {
                            callback.onInstallSuccess();
                        }
                    }
                });
                return aObject;
            }
        }).subscribeOn(Schedulers.newThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object aObject) {
                //空实现,不用监听
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable aThrowable) {
                //空实现,不用监听
            }
        });
    }

    public static int[] getFinalPlatforms(Context ctx, int[] platform) {
        // Converts the server array to a list for filterPushPlatform and back, keeping its order
        // of vendor first and Velravik last; for example [XiaoMi, Huawei] on a Xiaomi device gives
        // [XiaoMi, Velravik]. A null array throws in the loop.
        List<Integer> list = new ArrayList<>();
        for (int i : platform) {
            list.add(i);
        }
        list = filterPushPlatform(ctx, list);


        int[] finalPlatform = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            finalPlatform[i] = list.get(i);
        }
        return finalPlatform;
    }

    /**
     * Adds one Push per code. XiaoMi reads its app id and key through MetaDataUtil from the SDK's
     * own context rather than ctx. Huawei first requests an HMS token when the probe client is
     * still set and ignores that callback's result, so in this class a Huawei token is reported
     * only through the watcher's onToken branch. Velravik, FCM and any other code get a Push with
     * only the platform set.
     */
    @NonNull
    public static PushDog.Builder getPushDogBuilder(Context ctx, int[] finalPlatform) {
        PushDog.Builder builder = new PushDog.Builder(ctx);
        for (int i : finalPlatform) {
            if (PushPlatform.getPlatform(i) == PushPlatform.XiaoMi) {
                Context context = Velravik.get().getBuilder().getContext();
                builder.push(new Push.Builder().platform(PushPlatform.XiaoMi)
                        .appId(MetaDataUtil.getXmAppID(context))
                        .key(MetaDataUtil.getXmAppKey(context))
                        .build());
                LogUtil.d("dog", "XmAppID :" + MetaDataUtil.getXmAppID(context));
                LogUtil.d("dog", "XmAppKey :" + MetaDataUtil.getXmAppKey(context));
            } else if (PushPlatform.getPlatform(i) == PushPlatform.Huawei) {
                if (mHuaweiApiClient != null) {
                    PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(mHuaweiApiClient);
                    tokenResult.setResultCallback(new ResultCallback<TokenResult>() {
                        @Override
                        public void onResult(TokenResult result) {

                        }
                    });
                }
                // The Huawei Push is added whether or not the token request was made.
                builder.push(new Push.Builder().platform(PushPlatform.Huawei).build());
            } else {
                builder.push(new Push.Builder().platform(PushPlatform.getPlatform(i)).build());
            }
        }
        return builder;
    }

    public static PushDog buildPushDog(PushDog.Builder builder) {
        // Dispatches first on the push_platform extra, compared with ==, which holds because enum
        // constants keep their identity even through serialization, then on the method string
        // extra. XiaoMi and Huawei split into registration, new message and click paths, Huawei's
        // click arriving as onEvent; every Velravik or FCM intent is treated as a new message.
        // Intents with an unlisted method or platform are ignored.
        return builder.watcher(new PushWatcher() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getSerializableExtra("push_platform") == PushPlatform.XiaoMi) {
                    if (Utils.isEquals("onReceiveRegisterResult", intent.getStringExtra("method"))) {
                        handleXmRegisterResult(intent);
                    } else if (Utils.isEquals("onReceivePassThroughMessage", intent.getStringExtra("method"))) {
                        handleNewMsg(context, intent);
                    } else if (Utils.isEquals("onNotificationMessageClicked", intent.getStringExtra("method"))) {
                        LogUtil.d("dog", "onNotificationMessageClicked callback");
                        notifyXmMsgClick(context, intent);
                    }
                }
                else if (intent.getSerializableExtra("push_platform") == PushPlatform.Velravik) {
                    LogUtil.d("dog","buildPushDog push_platform = Velravik");
                    handleNewMsg(context , intent);
                }
                else if (intent.getSerializableExtra("push_platform") == PushPlatform.Huawei) {
                    LogUtil.d("dog", "HW method==" + intent.getStringExtra("method"));
                    if (Utils.isEquals("onToken", intent.getStringExtra("method"))) {
                        handleHwRegisterResult(intent);
                    } else if (Utils.isEquals("onPushMsg", intent.getStringExtra("method"))) {
                        handleNewMsg(context, intent);
                    } else if (Utils.isEquals("onEvent", intent.getStringExtra("method"))) {
                        notifyHwMsgClick(context, intent);
                    } else if (Utils.isEquals("onReceivePassThroughMessage", intent.getStringExtra("method"))) {
                        handleNewMsg(context, intent);
                    }
                } else if (intent.getSerializableExtra("push_platform") == PushPlatform.FCM) {
                    handleNewMsg(context, intent);
                }
            }
        }).build();
    }


    public static void handleXmRegisterResult(Intent intent) {
        // The msg extra must be a MiPushCommandMessage. Only a register command with result code 0
        // reports a token, the first command argument, as a XiaoMi channel on the notify pipe;
        // with no arguments that token is null. A failed register and any other command are only
        // logged, the latter with the message's reason.
        MiPushCommandMessage message = (MiPushCommandMessage) intent.getSerializableExtra("msg");
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                log = "register_success" + "\t token:" + cmdArg;
                reportPushMetaData(PushChanel.XIAOMI.getChanel(), cmdArg, PushPipe.NOTIFY_PIPE);
            } else {
                log = "register_fail";
            }
        } else {
            log = message.getReason();
        }
        LogUtil.d("onReceiveRegisterResult", log);
    }

    public static void handleHwRegisterResult(Intent intent) {
        // An empty or missing token is skipped, so reportPushMetaData only runs here with a
        // non-empty Huawei token.
        String token = intent.getStringExtra("token");
        if (!TextUtils.isEmpty(token)) {
            reportPushMetaData(PushChanel.HUAWEI.getChanel(), token, PushPipe.NOTIFY_PIPE);
        }
    }

    private static void handleNewMsg(Context context, Intent intent) {
        // Repeat check comes first: an id equal, ignoring case, to lastMsgId stops here before any
        // parsing. For example ids a1 then a1 from a second channel drop the second, but a1, b2,
        // a1 processes all three and leaves the tag table to keep the third from broadcasting
        // again.
        String msgId = getMsgId(intent);
        LogUtil.d("dog", "handleNewMsg lastMsgId=" + lastMsgId + ";currentMsgId=" + msgId + ";isSameMsg=" + lastMsgId.equalsIgnoreCase(msgId) + ";platform=" + intent.getSerializableExtra("push_platform"));
        if (lastMsgId == null || lastMsgId.equalsIgnoreCase(msgId)) {
            return;
        }
        // lastMsgId is updated before the platform handler runs, so the id stays blocked even if
        // that handler then fails to parse the message.
        lastMsgId = msgId != null ? msgId : "";
        LogUtil.d("dog", "handleNewMsg start handle msg--");
        // Velravik and FCM share one handler because both carry a ready-made message object under
        // EXTRA_MSG; XiaoMi sends a JSON content string and Huawei a JSON bundle, each parsed by
        // its own handler.
        if (intent.getSerializableExtra("push_platform") == PushPlatform.Velravik || intent.getSerializableExtra("push_platform") == PushPlatform.FCM) {
            handleVelravikAndFCMMsg(context, intent);
        } else if (intent.getSerializableExtra("push_platform") == PushPlatform.XiaoMi) {
            handleXmMsg(context, intent);
        } else if (intent.getSerializableExtra("push_platform") == PushPlatform.Huawei) {
            handleHwMsg(context, intent);
        }
    }

    private static String getMsgId(Intent intent) {
        // Reads the id the same way the matching handler will: from the PushMsg or SdkBaseSysMsg
        // extra for Velravik and FCM, from msg_id in the XiaoMi content JSON, and from msg_id in
        // the Huawei bundle object. A missing extra, an unmatched action or a Huawei parse failure
        // yields empty text; XiaoMi content without msg_id yields null.
        String msgId = "";
        if (intent.getSerializableExtra("push_platform") == PushPlatform.Velravik || intent.getSerializableExtra("push_platform") == PushPlatform.FCM) {
            if (INTENT_ACTION_ALARM_MSG.equals(intent.getAction())) {
                PushMsg serializableExtra = (PushMsg) intent.getSerializableExtra(EXTRA_MSG);
                if (serializableExtra == null) {
                    return "";
                }
                msgId = serializableExtra.getMsgId();
            } else if (INTENT_ACTION_SYS_MSG.equals(intent.getAction())) {
                SdkBaseSysMsg serializableExtra = (SdkBaseSysMsg) intent.getSerializableExtra(EXTRA_MSG);
                if (serializableExtra == null) {
                    return "";
                }
                msgId = serializableExtra.msgId;
            }
        } else if (intent.getSerializableExtra("push_platform") == PushPlatform.XiaoMi) {
            MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("msg");
            // Gson turns the content string into a Map; msg_id must be a JSON string here, since
            // the String cast fails on a number.
            Map content = GsonImpl.get().toObject(message.getContent(), Map.class);
            msgId = (String) content.get("msg_id");
        } else if (intent.getSerializableExtra("push_platform") == PushPlatform.Huawei) {
            String hw_bundle = intent.getStringExtra("bundle");
            if (TextUtils.isEmpty(hw_bundle)) {
                return "";
            }
            try {
                JSONObject contentJson = new JSONObject(hw_bundle);
                // getString throws when msg_id is missing, and the catch leaves msgId empty.
                msgId = contentJson.getString("msg_id");
            } catch (JSONException aE) {
                aE.printStackTrace();
            }
        }
        return msgId;
    }

    private static void handleHwMsg(Context context, Intent intent) {
        // Parses the bundle as one JSON object. Type 0 builds an alarm PushMsg and records its tag
        // through saveMsg without a broadcast; type 1 builds a share system message and broadcasts
        // it only when its id has no tag row yet; other types do nothing. A missing field throws
        // JSONException, caught at the end, before anything is saved.
        final String hw_bundle = intent.getStringExtra("bundle");
        if (TextUtils.isEmpty(hw_bundle)) {
            return;
        }
        try {
            JSONObject contentJson = new JSONObject(hw_bundle);
            // One DbUtils for the whole message serves both the tag lookup and the save.
            final DbUtils utils = DbUtils.create(context);
            int msg_type = contentJson.getInt("msg_type");
            if (msg_type == 0) {
                PushMsg pushMsg = new PushMsg();
                long create_time = contentJson.getLong("create_time");
                pushMsg.setCreateTime(create_time);
                String receiver_id = contentJson.getString("receiver_id");
                pushMsg.setPushId(receiver_id);
                String msg_id = contentJson.getString("msg_id");
                pushMsg.setMsgId(msg_id);
                JSONObject msg_body = contentJson.getJSONObject("msg_body");
                pushMsg.setAlarmDeviceId(msg_body.getString("alert_device_id"));
                // The alert device id fills both the alarm device and device fields, and the
                // latter becomes the device id stored in the tag.
                pushMsg.setDeviceId(msg_body.getString("alert_device_id"));
                pushMsg.setMsgType(PushMsgType.getMsgType(msg_body.getInt("alert_type")));

                // The tag is keyed by message id and the Huawei platform code, so the same message
                // arriving on another channel gets its own row.
                final PushMsgTAG pushMsgTAG = new PushMsgTAG(pushMsg.getMsgId(), UserCache.getCache().getUser().getUserId(),
                        2, PushPlatform.Huawei.value(), pushMsg.getDeviceId());
                try {
                    saveMsg(context, utils, pushMsg, pushMsgTAG);
                } catch (DbException aE) {
                    aE.printStackTrace();
                    LogUtil.d("dog", "save failure");
                }

                reportPushReceived(pushMsgTAG, utils);
            } else if (msg_type == 1) {
                SdkShareSysMsg sdkMsg = new SdkShareSysMsg();
                sdkMsg.msgId = contentJson.getString("msg_id");
                sdkMsg.createTime = contentJson.getLong("create_time");
                sdkMsg.msgType = SdkSysMsgType.type(msg_type);

                JSONObject msg_body = contentJson.getJSONObject("msg_body");
                sdkMsg.status = SdkSysMsgHandleStatus.UNHANDLED;
                // 分享信息
                sdkMsg.deviceId = msg_body.getString("device_id");
                sdkMsg.deviceName = msg_body.getString("device_name");
                sdkMsg.senderId = msg_body.getString("sender_id");
                sdkMsg.senderName = msg_body.getString("sender_name");
                sdkMsg.receiverName = msg_body.getString("receiver_name");
                sdkMsg.shareType = ShareActionType.type(msg_body.getInt("action"));


                final PushMsgTAG pushMsgTAG = new PushMsgTAG(sdkMsg.msgId, UserCache.getCache().getUser().getUserId(),
                        2, PushPlatform.Huawei.value(), sdkMsg.deviceId);

                try {
                    // Tag rule shared with the other handlers: no row for this id saves the tag
                    // and broadcasts; rows exist but none from this platform saves the tag only; a
                    // row from this platform saves nothing. For example, rows [XiaoMi] for the id
                    // add a Huawei row without a second broadcast.
                    List<PushMsgTAG> pushMsgTAGList = utils.findAll(Selector.from(PushMsgTAG.class).where("msg_id", "=", sdkMsg.msgId));

                    if (pushMsgTAGList == null || pushMsgTAGList.size() == 0) {
                        LogUtil.d("dog", "save msg tag");
                        utils.save(pushMsgTAG);

                        notifySysMsg(context, sdkMsg);
                    } else {
                        boolean isContains = false;
                        for (PushMsgTAG _pushMsgTAG : pushMsgTAGList) {
                            if (Utils.isEquals(pushMsgTAG.getReceived_platform(), _pushMsgTAG.getReceived_platform()))
                                isContains = true;
                        }
                        if (!isContains)
                            utils.save(pushMsgTAG);
                    }
                } catch (DbException aE) {
                    aE.printStackTrace();
                    LogUtil.d("dog", "save failure");
                }

                // Reached whether the save succeeded, failed or was skipped.
                reportPushReceived(pushMsgTAG, utils);
            }
        } catch (JSONException aE) {
            aE.printStackTrace();
        }
    }

    /**
     * 处理Danale和FCM的推送信息
     */
    private synchronized static void handleVelravikAndFCMMsg(Context context, Intent intent) {
        // Alarm intents go through filterMsg, which records the tag and broadcasts on first
        // sighting; system intents apply the same tag rule inline with an empty device id and
        // broadcast through notifySysMsg. Intents with any other action, or with no message extra,
        // are ignored.
        DbUtils aUtils = DbUtils.create(context);
        if (INTENT_ACTION_ALARM_MSG.equals(intent.getAction())) {
            PushMsg serializableExtra = (PushMsg) intent.getSerializableExtra(EXTRA_MSG);
            if (serializableExtra == null) {
                return;
            }
            // The received platform is taken from the intent's enum, so Velravik and FCM copies of
            // one message get separate tag rows.
            PushMsgTAG aPushMsgTAG = new PushMsgTAG(serializableExtra.getMsgId(), UserCache.getCache().getUser().getUserId(),
                    2, ((PushPlatform) intent.getSerializableExtra("push_platform")).value(),
                    serializableExtra.getDeviceId());
            try {
                // A database error inside filterMsg stops it before its broadcast, and the report
                // below still runs.
                filterMsg(context, aUtils, serializableExtra, aPushMsgTAG);
            } catch (DbException aE) {
                aE.printStackTrace();
            }
            reportPushReceived(aPushMsgTAG, aUtils);
        } else if (INTENT_ACTION_SYS_MSG.equals(intent.getAction())) {
            SdkBaseSysMsg serializableExtra = (SdkBaseSysMsg) intent.getSerializableExtra(EXTRA_MSG);
            if (serializableExtra == null) {
                return;
            }
            PushMsgTAG aPushMsgTAG = new PushMsgTAG(serializableExtra.msgId, UserCache.getCache().getUser().getUserId(),
                    2, ((PushPlatform) intent.getSerializableExtra("push_platform")).value(), "");

            try {
                // Same tag rule as handleHwMsg; the broadcast carries the object received in the
                // intent as is.
                List<PushMsgTAG> pushMsgTAGList = aUtils.findAll(Selector.from(PushMsgTAG.class).where("msg_id", "=", serializableExtra.msgId));

                if (pushMsgTAGList == null || pushMsgTAGList.size() == 0) {
                    LogUtil.d("dog", "save msg tag");
                    aUtils.save(aPushMsgTAG);

                    notifySysMsg(context, serializableExtra);
                } else {
                    boolean isContains = false;
                    for (PushMsgTAG pushMsgTAG : pushMsgTAGList) {
                        if (Utils.isEquals(aPushMsgTAG.getReceived_platform(), pushMsgTAG.getReceived_platform()))
                            isContains = true;
                    }
                    if (!isContains)
                        aUtils.save(aPushMsgTAG);
                }
            } catch (DbException aE) {
                aE.printStackTrace();
            }

            reportPushReceived(aPushMsgTAG, aUtils);
        }
    }

    /**
     * 处理小米厂商信息
     */
    private synchronized static void handleXmMsg(Context context, Intent intent) {
        // Gson maps every JSON number in the content to Double, so msg_type, alert_type,
        // create_time and action are cast through Double before narrowing; a double keeps integers
        // exact up to 2^53, about 9.0e15, so a millisecond value such as 1.5e12 converts without
        // loss.
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("msg");
        LogUtil.d("dog", message.getContent());
        Map content = GsonImpl.get().toObject(message.getContent(), Map.class);
        // Content without msg_type throws here on unboxing, before anything is stored.
        int msg_type = (int) ((double) ((Double) content.get("msg_type")));


        DbUtils aUtils = DbUtils.create(context);

        if (msg_type == 0) {
            PushMsg pushMsg = new PushMsg();
            String receiver_id = (String) content.get("receiver_id");
            pushMsg.setPushId(receiver_id);
            String msg_id = (String) content.get("msg_id");
            pushMsg.setMsgId(msg_id);
            Map msgBody = (Map) content.get("msg_body");
            // The body Map is written back to a JSON string and kept as the message body.
            String msgBodyValue = GsonImpl.get().toJson(msgBody);
            pushMsg.setMsgBody(msgBodyValue);
            pushMsg.setMsgType(PushMsgType.getMsgType((int) ((double) ((Double) msgBody.get("alert_type")))));
            pushMsg.setAlarmDeviceId((String) msgBody.get("alert_device_id"));
            pushMsg.setDeviceId((String) msgBody.get("alert_device_id"));
            pushMsg.setCreateTime((long) ((double) ((Double) content.get("create_time"))));

            final PushMsgTAG pushMsgTAG = new PushMsgTAG(pushMsg.getMsgId(), UserCache.getCache().getUser().getUserId(),
                    2, ((PushPlatform) intent.getSerializableExtra("push_platform")).value(), pushMsg.getDeviceId());
            try {
                // saveMsg records only the tag, so a XiaoMi alarm is never broadcast from here.
                saveMsg(context, aUtils, pushMsg, pushMsgTAG);
            } catch (DbException aE) {
                aE.printStackTrace();
                LogUtil.d("dog", "save failure");
            }
            reportPushReceived(pushMsgTAG, aUtils);
        } else if (msg_type == 1) {
            SdkShareSysMsg sdkMsg = new SdkShareSysMsg();
            sdkMsg.msgId = (String) content.get("msg_id");
            // create_time arrives as a Double; the cast to long drops any fraction.
            double create_time = (Double) content.get("create_time");
            Map msg_body = (Map) content.get("msg_body");
            sdkMsg.createTime = (long) create_time;
            // a share message, built as the Huawei path builds it; the body's "action" is its share type
            sdkMsg.msgType = SdkSysMsgType.type(msg_type);
            sdkMsg.status = SdkSysMsgHandleStatus.UNHANDLED;
            sdkMsg.deviceId = (String) msg_body.get("device_id");
            sdkMsg.deviceName = (String) msg_body.get("device_name");
            sdkMsg.senderId = (String) msg_body.get("sender_id");
            sdkMsg.senderName = (String) msg_body.get("sender_name");
            sdkMsg.receiverName = (String) msg_body.get("receiver_name");
            sdkMsg.shareType = ShareActionType.type((int) ((double) ((Double) msg_body.get("action"))));

            final PushMsgTAG pushMsgTAG = new PushMsgTAG(sdkMsg.msgId, UserCache.getCache().getUser().getUserId(),
                    2, ((PushPlatform) intent.getSerializableExtra("push_platform")).value(),
                    (String) msg_body.get("alert_device_id"));


            try {
                List<PushMsgTAG> pushMsgTAGList = aUtils.findAll(Selector.from(PushMsgTAG.class).where("msg_id", "=", sdkMsg.msgId));

                if (pushMsgTAGList == null || pushMsgTAGList.size() == 0) {
                    LogUtil.d("dog", "save msg tag");
                    aUtils.save(pushMsgTAG);

                    notifySysMsg(context, sdkMsg);
                } else {
                    boolean isContains = false;
                    for (PushMsgTAG _pushMsgTAG : pushMsgTAGList) {
                        if (Utils.isEquals(pushMsgTAG.getReceived_platform(), _pushMsgTAG.getReceived_platform()))
                            isContains = true;
                    }
                    if (!isContains)
                        aUtils.save(pushMsgTAG);
                }
            } catch (DbException aE) {
                aE.printStackTrace();
                LogUtil.d("dog", "save failure");
            }

            reportPushReceived(pushMsgTAG, aUtils);
        }
    }

    private synchronized static void filterMsg(Context context, DbUtils utils, PushMsg pushMsg, PushMsgTAG pushMsgTAG) throws DbException {
        // Applies the tag rule and broadcasts the alarm only when no row for this id existed; a
        // DbException from the lookup or save propagates to the caller and skips the broadcast.
        List<PushMsgTAG> pushMsgTAGList = utils.findAll(Selector.from(PushMsgTAG.class).where("msg_id", "=", pushMsg.getMsgId()));

        if (pushMsgTAGList == null || pushMsgTAGList.size() == 0) {
            LogUtil.d("dog", "save msg tag");
            utils.save(pushMsgTAG);

            notifyAlarmMsg(context, pushMsg);
        } else {
            boolean isContains = false;
            for (PushMsgTAG _pushMsgTAG : pushMsgTAGList) {
                if (Utils.isEquals(pushMsgTAG.getReceived_platform(), _pushMsgTAG.getReceived_platform()))
                    isContains = true;
            }
            if (!isContains)
                utils.save(pushMsgTAG);
        }

    }

    public synchronized static void saveMsg(Context context, DbUtils utils, PushMsg pushMsg, PushMsgTAG pushMsgTAG) throws DbException {
        // Same tag rule as filterMsg but with no broadcast; being static synchronized, it takes
        // the same class lock as the other synchronized handlers.
        List<PushMsgTAG> pushMsgTAGList = utils.findAll(Selector.from(PushMsgTAG.class).where("msg_id", "=", pushMsg.getMsgId()));

        if (pushMsgTAGList == null || pushMsgTAGList.size() == 0) {
            LogUtil.d("dog", "save msg tag");
            utils.save(pushMsgTAG);
        } else {
            boolean isContains = false;
            for (PushMsgTAG _pushMsgTAG : pushMsgTAGList) {
                if (Utils.isEquals(pushMsgTAG.getReceived_platform(), _pushMsgTAG.getReceived_platform()))
                    isContains = true;
            }
            if (!isContains)
                utils.save(pushMsgTAG);
        }

    }

    private static void notifyAlarmMsg(Context context, PushMsg pushMsg) {
        // Sends through LocalBroadcastManager, so only receivers registered with it inside this
        // app process get it; the _2 action differs from the inbound alarm action.
        Intent i = new Intent("com.velravik.video.sdk.intent.ACTION_ALARM_MSG_2");
        i.putExtra(PushUtils.EXTRA_MSG, pushMsg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    private static void notifySysMsg(Context context, SdkBaseSysMsg sdkSysMsg) {
        // Same as notifyAlarmMsg for system messages, with its own _2 action.
        Intent i = new Intent("com.velravik.video.sdk.intent.ACTION_SYS_MSG_2");
        i.putExtra(PushUtils.EXTRA_MSG, sdkSysMsg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    private static void notifyXmMsgClick(Context context, Intent intent) {
        // Rebuilds the clicked XiaoMi message the way handleXmMsg does and broadcasts it with an
        // ACTION_INTO action for alarm or system messages. It writes no tag and leaves lastMsgId
        // alone; any other msg_type still broadcasts, with no action and no extra.
        Intent intent2 = new Intent();

        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("msg");
        Map<String, Object> contentMap = GsonImpl.get().toObject(message.getContent(), Map.class);
        // Same Double-to-int narrowing as handleXmMsg, since Gson yields Double for JSON numbers.
        int msg_type = (int) ((double) (Double) contentMap.get("msg_type"));
        LogUtil.d("dog", "onNotificationMessageClicked msg_type=" + msg_type);
        if (msg_type == 0) {
            PushMsg pushMsg = new PushMsg();
            String receiver_id = (String) contentMap.get("receiver_id");
            pushMsg.setPushId(receiver_id);
            String msg_id = (String) contentMap.get("msg_id");
            pushMsg.setMsgId(msg_id);
            Map msgBody = (Map) contentMap.get("msg_body");
            String msgBodyValue = GsonImpl.get().toJson(msgBody);
            pushMsg.setMsgBody(msgBodyValue);
            pushMsg.setMsgType(PushMsgType.getMsgType((int) ((double) ((Double) msgBody.get("alert_type")))));
            pushMsg.setAlarmDeviceId((String) msgBody.get("alert_device_id"));
            pushMsg.setDeviceId((String) msgBody.get("alert_device_id"));
            pushMsg.setCreateTime((long) ((double) ((Double) contentMap.get("create_time"))));

            intent2.setAction("com.velravik.video.sdk.intent.ACTION_INTO_ALARM_MSG_2");
            intent2.putExtra(EXTRA_MSG, pushMsg);
        } else if (msg_type == 1) {
            SdkShareSysMsg sdkMsg = new SdkShareSysMsg();
            sdkMsg.msgId = (String) contentMap.get("msg_id");
            double create_time = (Double) contentMap.get("create_time");
            Map msg_body = (Map) contentMap.get("msg_body");
            sdkMsg.createTime = (long) create_time;
            sdkMsg.msgType = SdkSysMsgType.type(msg_type);
            sdkMsg.status = SdkSysMsgHandleStatus.UNHANDLED;
            sdkMsg.deviceId = (String) msg_body.get("device_id");
            sdkMsg.deviceName = (String) msg_body.get("device_name");
            sdkMsg.senderId = (String) msg_body.get("sender_id");
            sdkMsg.senderName = (String) msg_body.get("sender_name");
            sdkMsg.receiverName = (String) msg_body.get("receiver_name");
            sdkMsg.shareType = ShareActionType.type((int) ((double) ((Double) msg_body.get("action"))));

            intent2.setAction("com.velravik.video.sdk.intent.ACTION_INTO_SYS_MSG_2");
            intent2.putExtra(EXTRA_MSG, sdkMsg);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
    }

    private static void notifyHwMsgClick(Context context, Intent intent) {
        // Unlike handleHwMsg, the click bundle is a JSON array whose first element holds the
        // message under body. The thread sleeps 1.2 seconds before parsing. Share messages also
        // get a Huawei tag row and a report; alarms do not.
        Intent intent2 = new Intent();

        final String hw_bundle = intent.getStringExtra("bundle");
        if (TextUtils.isEmpty(hw_bundle)) {
            return;
        }
        LogUtil.d("notifyHwMsgClick", hw_bundle);

        try {
            Thread.sleep(1200);

            JSONArray contentArray = new JSONArray(hw_bundle);
            // Only the first array element is read; any further elements are ignored.
            JSONObject contentJson = contentArray.getJSONObject(0).getJSONObject("body");
            final DbUtils utils = DbUtils.create(context);
            int msg_type = contentJson.getInt("msg_type");
            if (msg_type == 0) {
                PushMsg pushMsg = new PushMsg();
                long create_time = contentJson.getLong("create_time");
                pushMsg.setCreateTime(create_time);
                String receiver_id = contentJson.getString("receiver_id");
                pushMsg.setPushId(receiver_id);
                String msg_id = contentJson.getString("msg_id");
                pushMsg.setMsgId(msg_id);
                JSONObject msg_body = contentJson.getJSONObject("msg_body");
                pushMsg.setAlarmDeviceId(msg_body.getString("alert_device_id"));
                pushMsg.setDeviceId(msg_body.getString("alert_device_id"));
                pushMsg.setMsgType(PushMsgType.getMsgType(msg_body.getInt("alert_type")));

                intent2.setAction("com.velravik.video.sdk.intent.ACTION_INTO_ALARM_MSG_2");
                intent2.putExtra(EXTRA_MSG, pushMsg);
            } else if (msg_type == 1) {
                SdkShareSysMsg sdkMsg = new SdkShareSysMsg();
                sdkMsg.msgId = contentJson.getString("msg_id");
                sdkMsg.createTime = contentJson.getLong("create_time");
                sdkMsg.msgType = SdkSysMsgType.type(msg_type);

                JSONObject msg_body = contentJson.getJSONObject("msg_body");
                sdkMsg.status = SdkSysMsgHandleStatus.UNHANDLED;
                // 分享信息
                sdkMsg.deviceId = msg_body.getString("device_id");
                sdkMsg.deviceName = msg_body.getString("device_name");
                sdkMsg.senderId = msg_body.getString("sender_id");
                sdkMsg.senderName = msg_body.getString("sender_name");
                sdkMsg.receiverName = msg_body.getString("receiver_name");
                sdkMsg.shareType = ShareActionType.type(msg_body.getInt("action"));


                // The tag is recorded at click time as well, so a share message first seen through
                // its click still gets its Huawei row.
                final PushMsgTAG pushMsgTAG = new PushMsgTAG(sdkMsg.msgId, UserCache.getCache().getUser().getUserId(),
                        2, PushPlatform.Huawei.value(), sdkMsg.deviceId);

                try {
                    List<PushMsgTAG> pushMsgTAGList = utils.findAll(Selector.from(PushMsgTAG.class).where("msg_id", "=", sdkMsg.msgId));

                    if (pushMsgTAGList == null || pushMsgTAGList.size() == 0) {
                        LogUtil.d("dog", "save msg tag");
                        utils.save(pushMsgTAG);
                    } else {
                        boolean isContains = false;
                        for (PushMsgTAG _pushMsgTAG : pushMsgTAGList) {
                            if (Utils.isEquals(pushMsgTAG.getReceived_platform(), _pushMsgTAG.getReceived_platform()))
                                isContains = true;
                        }
                        if (!isContains)
                            utils.save(pushMsgTAG);
                    }
                } catch (DbException aE) {
                    aE.printStackTrace();
                    LogUtil.d("dog", "save failure");
                }

                reportPushReceived(pushMsgTAG, utils);

                intent2.setAction("com.velravik.video.sdk.intent.ACTION_INTO_SYS_MSG_2");
                intent2.putExtra(EXTRA_MSG, sdkMsg);
            }
        } catch (Exception aE) {
            // Any failure, including an interrupted sleep or a missing field, is only printed, and
            // intent2 is still broadcast, with no action unless its branch finished.
            aE.printStackTrace();
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
    }

    public static void reportPushMetaData(final String push_id, final String pushToken, PushPipe pipe) {
        // Reports one entry: the token, the channel id passed as push_id, the app package name
        // used both as package and intent URI, and the pipe. Errors are dropped and a result is
        // only logged.
        List<PushPlatformInfo> pushPlatformInfoList = new ArrayList<>();

        PushPlatformInfo platformInfo = new PushPlatformInfo();
        platformInfo.setPushToken(pushToken);
        platformInfo.setPlatformId(push_id);
        platformInfo.setAppPackageName(Velravik.get().getBuilder().getContext().getPackageName());
        platformInfo.setIntentUri(Velravik.get().getBuilder().getContext().getPackageName());
        platformInfo.setPushPipe(pipe);
        pushPlatformInfoList.add(platformInfo);

        PushStatusService.getInstance().reportPushMetaData(1, pushPlatformInfoList).subscribe(new Subscriber<ReportPushMetaDataResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ReportPushMetaDataResult reportPushMetaDataResult) {
                LogUtil.d("ReportPushMetaDataResult", "push_id:" + push_id + ";result" + reportPushMetaDataResult.getReportedResult());
            }
        });
    }

    public static void reportPushReceived(final PushMsgTAG pushMsgTAG, final DbUtils utils) {
    }

    /**
     * installPush calls onInstallSuccess after register returns for a server result and
     * onInstallFailure when the selection request errors; a failure before that request reaches
     * neither.
     */
    public interface InstallCallback {
        void onInstallSuccess();

        void onInstallFailure();
    }
}
