/*
 * Lazily created singleton that wraps the native DanaPush client and decides when that client has
 * to be restarted. It remembers the user id, token and video policy last handed to the native
 * layer. start() compares these with the logged-in user from UserCache and with the
 * "video-policy.ictun.com" entry of DnsManager's result. On a difference it stops the client,
 * pushes the new values down through resetArgs, registers the terminal and starts again; when
 * nothing changed it only starts a client that is not running. It also holds the keep-alive
 * Service and a helper that puts services in the foreground.
 */
package com.velravik.sdk.push;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.push.listener.PushListener;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.DanaPush;

import java.util.Map;

/**
 * Dana推送控制类
 */
public class DanaPushManager {

    /**
     * 报警推送消息对应的广播Action
     */
    public static final String ACTION_ALARM_MSG = "com.velravik.video.sdk.intent.ACTION_ALARM_MSG";
    public static final String INTO_ALARM_MSG = "com.velravik.video.sdk.intent.ACTION_INTO_ALARM_MSG";

    /**
     * 系统推送消息对应的广播Action
     */
    public static final String ACTION_SYS_MSG = "com.velravik.video.sdk.intent.ACTION_SYS_MSG";
    public static final String INTO_SYS_MSG = "com.velravik.video.sdk.intent.ACTION_INTO_SYS_MSG";

    /**
     * 透传消息给上层对应的广播Action
     */
    public static final String ACTION_TRANSPARENT_MSG = "com.velravik.video.sdk.intent.ACTION_TRANSPARENT_MSG";

    /**
     * Action对应的extra_msg
     */
    public static final String EXTRA_MSG = "extra_msg";

    /**
     * 推送保活服务
     */
    private Service pushService;

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile DanaPushManager instance;

    /**
     * native接口保存的变量
     */
    private String mAccount;

    private String mUserId;

    private String mUserToken;

    private String mVideoPolicy;

    private DanaPushManager() {
    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static DanaPushManager getInstance() {
        if (instance == null) {
            synchronized (DanaPushManager.class) {
                if (instance == null) {
                    instance = new DanaPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加PushListener
     *
     * @param pushListener
     */
    public void setPushListener(PushListener pushListener) {
        //reset PushListener
        DanaPush.setPushListener(pushListener);
    }

    /**
     * 启动推送服务
     */
    public void start() {
        // On changed values, a running client is stopped first so the values set by resetArgs take
        // effect on a fresh start, and the terminal is registered with DanaPermission's app and
        // API types before each start.
        if (!checkArgsEquals()) {
            if (isPushServiceStarted()) {
                DanaPush.stop();
            }
            resetArgs();
            registerTerminal(DanaPermission.getInstance().getAppType(), DanaPermission.getInstance().getApiType());
            DanaPush.start();

        } else {
            // With unchanged values, a running client is left alone, so repeated start() calls
            // cost only a status query.
            if (!isPushServiceStarted()) {
                registerTerminal(DanaPermission.getInstance().getAppType(), DanaPermission.getInstance().getApiType());
                DanaPush.start();
            }
        }
    }


    /**
     * 停止推送服务
     */
    public void stop() {
        DanaPush.stop();
        LogUtil.d("PushManager", "push stop");
    }


    /**
     * 向推送服务器注册终端类型
     *
     * @param appType   应用类型
     * @param terminal  终端类型
     */
    public boolean registerTerminal(int appType, int terminal) {
        return DanaPush.registerTerminal(appType, terminal);
    }

    /**
     * 推送服务运行状态
     *
     * @return true 运行 false 不成功
     */
    public boolean isPushServiceStarted() {
        boolean ret = DanaPush.isPushServiceStarted();
        LogUtil.d("PushManager", "isPushServiceStarted ret = " + ret);
        return ret;
    }

    /**
     * 推送服务可用状态
     *
     * @return true 可用 false 不可用
     */
    public boolean checkStatus() {
        boolean ret = DanaPush.checkStatus();
        LogUtil.d("PushManager", "checkStatus ret = " + ret);
        return ret;
    }

    /**
     * Returns false when a logged-in user's id or token is null or differs from the stored value,
     * or when a video policy from DNS differs from the stored one. A missing or logged-out user, a
     * null DNS map or a missing policy entry counts as no change. Example: with no user logged in
     * and no DNS result, this returns true.
     */
    private boolean checkArgsEquals() {
        User user = UserCache.getCache().getLastestLoginUser();
        if (user != null && user.isLogin()) {
            String userId = user.getUserId();
            String userToken = user.getToken();
            if (userId == null || userToken == null)
                return false;
            // The stored fields start out null, and equals(null) is false, so the first check with
            // a logged-in user (say id "u1") returns false and leads to resetArgs.
            if (!(userId.equals(DanaPushManager.this.getUserId()) && userToken.equals(DanaPushManager.this.getUserToken()))) {
                LogUtil.d("PushManager", "checkArgsEquals userId and pass ," + "ret = false");
                return false;
            }
        }

        final Map<String, String> dnsResult = DnsManager.getInstance().getDnsResult();
        if (dnsResult != null) {
            String videoPolicy = dnsResult.get("video-policy.ictun.com");
            if (videoPolicy != null && !videoPolicy.equals(DanaPushManager.this.getVideoPolicy())) {
                LogUtil.d("PushManager", "checkArgsEquals videoPolicy, ret = false");
                return false;
            }
        }

        return true;
    }

    /**
     * Reads from the same sources as checkArgsEquals and stores what it sends to the native layer,
     * so the next comparison matches. With no logged-in user the account is left as it was, and
     * with no policy entry the old policy stays.
     */
    private void resetArgs() {

        //reset account
        User user = UserCache.getCache().getLastestLoginUser();
        if (user != null && user.isLogin()) {
            DanaPushManager.this.setUserId(user.getUserId());
            DanaPushManager.this.setUserToken(user.getToken());
            // AuthType.TOKEN marks the second argument as a token.
            DanaPush.nativeSetAccountInfo(DanaPushManager.this.getUserId(),
                    DanaPushManager.this.getUserToken(),
                    AuthType.TOKEN.getValue());
            LogUtil.d("PushManager", "nativeSetAccountInfo userId = "
                    + DanaPushManager.this.getUserId()
                    + "; authType = " + AuthType.TOKEN.getValue());
        }

        //reset videoPolicy
        final Map<String, String> dnsResult = DnsManager.getInstance().getDnsResult();
        if (dnsResult != null) {
            String videoPolicy = dnsResult.get("video-policy.ictun.com");
            if (videoPolicy != null) {
                DanaPushManager.this.setVideoPolicy(videoPolicy);
                DanaPush.nativeSetVideoPolicy(DanaPushManager.this.getVideoPolicy());
                LogUtil.d("PushManager", "nativeSetVideoPolicy videoPolicy = " + DanaPushManager.this.getVideoPolicy());
            }
        }
    }

    private String getAccount() {
        return mAccount;
    }

    private void setAccount(String mAccount) {
        this.mAccount = mAccount;
    }

    private String getUserId() {
        return mUserId;
    }

    private void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    private String getUserToken() {
        return mUserToken;
    }

    private void setUserToken(String mUserToken) {
        this.mUserToken = mUserToken;
    }

    private String getVideoPolicy() {
        return mVideoPolicy;
    }

    private void setVideoPolicy(String mVideoPolicy) {
        this.mVideoPolicy = mVideoPolicy;
    }


    /**
     * Stores the service that InnerService later passes to setForeground.
     */
    public void setKeepAliveService(Service pushService) {
        this.pushService = pushService;
    }

    public Service getKeepAliveService() {
        return pushService;
    }

    /**
     * On every API level the given service is put in the foreground with id 1 and an empty
     * Notification. From API 18 on, stopService is also put in the foreground under the same id 1
     * and then stops itself at once. A null service makes this do nothing.
     */
    public void setForeground(Service service, Service stopService) {
        if (service != null) {
            if (Build.VERSION.SDK_INT < 18) {
                service.startForeground(1, new Notification());
            } else {
                service.startForeground(1, new Notification());
                if (stopService != null) {
                    stopService.startForeground(1, new Notification());
                    stopService.stopSelf();
                }
            }
        }
    }

}
