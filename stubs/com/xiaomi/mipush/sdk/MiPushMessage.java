// Stand-in for com.xiaomi.mipush.sdk.MiPushMessage (Xiaomi MiPush, not served by Maven Central): a pushed
// message; passThrough 1 is a pass-through message, 0 one shown as a notification.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private final String mContent;
    private final int mPassThrough;

    public MiPushMessage(String content, int passThrough) {
        mContent = content;
        mPassThrough = passThrough;
    }

    public String getContent() {
        return mContent;
    }

    public int getPassThrough() {
        return mPassThrough;
    }

    @Override
    public String toString() {
        return "passThrough={" + mPassThrough + "}, content={" + mContent + "}";
    }
}
