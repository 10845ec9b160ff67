// Stand-in for com.xiaomi.mipush.sdk.MiPushMessage (Xiaomi MiPush, not served by Maven Central): a pushed
// message; passThrough 1 is a pass-through message, 0 one shown as a notification.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private final String mContent;
    private final int mPassThrough;
    private final String mTitle;
    private final String mDescription;

    public MiPushMessage(String content, int passThrough) {
        this(content, passThrough, null, null);
    }

    /** A notification message shows title and description. */
    public MiPushMessage(String content, int passThrough, String title, String description) {
        mContent = content;
        mPassThrough = passThrough;
        mTitle = title;
        mDescription = description;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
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
