package com.velravik.sdk.netstate.callback;

import com.velravik.sdk.netstate.constant.NetDetailType;

public interface NetChangeCallback {

    /**
     * Called only when the detail type differs from the last one seen.
     */
    void netChangeCall(NetDetailType type);

    /**
     * Whether a change to no network is reported too.
     */
    boolean isNoNetNotify();
}
