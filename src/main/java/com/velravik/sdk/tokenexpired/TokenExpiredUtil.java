/*
 * Turns two specific server error codes into a token-expired signal and sends it as an app-local
 * broadcast with a fixed action string, which app code must register a receiver for in order to
 * react, for example by opening a login screen.
 */
package com.velravik.sdk.tokenexpired;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;

/**
 *
 * 统一处理Token过期的工具类 <br>
 * 在接口返回token过期相关错误码时，发送本地广播，<br>
 * 上层应用需要监听本地广播，做相应的处理，比如跳转登陆页面。
 */

public class TokenExpiredUtil {

    /**
     * 发送一个token过期的广播
     */
    public static void sentTokenExpiredBroadcast() {
        Intent intent = new Intent("com.velravik.video.token.expired");
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext())
                .sendBroadcast(intent);
    }

    /**
     * 根据错误码来判断是否是token过期 <br>
     *
     * @param errorCode 错误码
     * @return 是否是token过期
     */
    public static boolean isTokenExpired(int errorCode) {
        // Only codes 80020 and 80021 count as expired; every other code, including zero, returns
        // false.
        switch (errorCode) {
            case 80020:
            case 80021:
            return true;
        }
        return false;
    }
}
