// Stands in for the native push client of com.velravik.video.jni.DanaPush (libVelravikPush): a
// Robolectric shadow that keeps the client's settings, state and subscriptions.
package com.velravik.standin.media;

import com.velravik.video.jni.DanaPush;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The client starts once it has app and account information; a subscription list is kept by
 * topic, later subscriptions of a topic replacing earlier ones, and read back by nativeGetSubList.
 */
@Implements(DanaPush.class)
public class ShadowDanaPush {
    private static final int SUCCESS = 0;
    private static final int AUTH_ERR = 1;
    private static boolean hasAppInfo;
    private static String accountToken;
    private static boolean started;
    private static final List<DanaPush.SubInfo> SUBSCRIPTIONS = new ArrayList<>();

    @Resetter
    public static synchronized void reset() {
        hasAppInfo = false;
        accountToken = null;
        started = false;
        SUBSCRIPTIONS.clear();
    }

    @Implementation
    protected static int nativeSetSakSsk(String sak, String ssk, int security) {
        return SUCCESS;
    }

    @Implementation
    protected static synchronized int nativeSetAppInfo(int appType, int apiType, String uniqueId) {
        hasAppInfo = uniqueId != null;
        return hasAppInfo ? SUCCESS : AUTH_ERR;
    }

    @Implementation
    protected static synchronized int nativeSetAccountInfo(String accountId, String token, int tokenType) {
        accountToken = token;
        return SUCCESS;
    }

    @Implementation
    protected static int nativeSetHbInterval(long heartBeatInterval) {
        return SUCCESS;
    }

    @Implementation
    protected static int nativeSetVideoPolicy(String url) {
        return SUCCESS;
    }

    @Implementation
    protected static synchronized int nativeStart() {
        started = hasAppInfo && accountToken != null && !accountToken.isEmpty();
        return started ? SUCCESS : AUTH_ERR;
    }

    @Implementation
    protected static synchronized void nativeStop() {
        started = false;
    }

    @Implementation
    protected static synchronized int nativeLogout() {
        started = false;
        accountToken = null;
        SUBSCRIPTIONS.clear();
        return SUCCESS;
    }

    @Implementation
    protected static synchronized int nativeCheckStatus() {
        return started ? SUCCESS : AUTH_ERR;
    }

    @Implementation
    protected static synchronized int nativeSubMsg(int subAction, List<DanaPush.SubInfo> subList) {
        if (!started || subList == null) {
            return AUTH_ERR;
        }
        for (DanaPush.SubInfo info : subList) {
            for (int i = SUBSCRIPTIONS.size() - 1; i >= 0; i--) {
                if (String.valueOf(SUBSCRIPTIONS.get(i).topic).equals(info.topic)) {
                    SUBSCRIPTIONS.remove(i);
                }
            }
            if (subAction == DanaPush.SubInfo.ACTION_SUB) {
                SUBSCRIPTIONS.add(info);
            }
        }
        return SUCCESS;
    }

    @Implementation
    protected static synchronized List<DanaPush.SubInfo> nativeGetSubList() {
        return new ArrayList<>(SUBSCRIPTIONS);
    }
}
