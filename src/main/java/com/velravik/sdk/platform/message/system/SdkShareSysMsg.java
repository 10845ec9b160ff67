/*
 * A share system message naming the device, sender and receiver, with the share action typed as a
 * ShareActionType constant.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.constant.v3.message.ShareActionType;

public class SdkShareSysMsg extends SdkBaseSysMsg {
    public String deviceId;
    public String deviceName;
    public String senderId;
    public String senderName;
    public String receiverName;
    public ShareActionType shareType;
}
