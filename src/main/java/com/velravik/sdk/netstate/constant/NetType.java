/*
 * Coarse network kind; NetStateBaseUtil.getNetType reports any connected network other than Wi-Fi
 * as MOBILE.
 */
package com.velravik.sdk.netstate.constant;

public enum NetType {
    NONE, WIFI, MOBILE
}
