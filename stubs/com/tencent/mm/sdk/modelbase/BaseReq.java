// Stand-in for com.tencent.mm.sdk.modelbase.BaseReq (WeChat SDK libammsdk, billing; not served).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract boolean checkArgs();
}
