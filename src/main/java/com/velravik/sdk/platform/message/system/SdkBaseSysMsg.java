package com.velravik.sdk.platform.message.system;

import java.io.Serializable;

/**
 * A system message (share, payment, cloud expiry); subclasses carry the kind's own fields.
 */
public class SdkBaseSysMsg implements Serializable {
    public SdkSysMsgType msgType;
    public String msgId;
    public long createTime;
    public boolean hasRead;
    /**
     * Null until assigned, while hasRead defaults to false and createTime to 0.
     */
    public SdkSysMsgHandleStatus status;
}
