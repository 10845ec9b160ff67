package com.dorbevo.camera.message.bean;

import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;

/**
 * One row of the system message list: the platform message and its shown text.
 */
public class SystemMessage {
    private final SdkBaseSysMsg sysMsg;
    private final String content;

    public SystemMessage(SdkBaseSysMsg sysMsg, String content) {
        this.sysMsg = sysMsg;
        this.content = content;
    }

    public SdkBaseSysMsg getSysMsg() {
        return sysMsg;
    }

    public String getContent() {
        return content;
    }
}
