/*
 * Builds the system-message summary: the unread count and the newest message, turned into a typed
 * SDK message chosen by its numeric type. Body parsing for each type goes to the static helpers of
 * GetSysMsgListResultV5, so both classes fill messages the same way.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkCloudExpireSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;

public class GetSysMsgAbstractResultV5 extends PlatformApiResult<GetSysMsgAbstractResponseV5> {

    private SdkBaseSysMsg sdkMsg;
    private int unreadCount;

    public GetSysMsgAbstractResultV5(GetSysMsgAbstractResponseV5 response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetSysMsgAbstractResponseV5 response) {
        // Both the body and its last_msg must be present; otherwise unreadCount stays 0 and
        // sysMsgAbstract returns null.
        if (response.body != null && response.body.last_msg != null) {
            unreadCount = response.body.unread_count;
            GetSysMsgListResponseV5.Body last_msg = response.body.last_msg;
            int msg_type = last_msg.msg_type;
            // Type 1 gives a share message, types 2 to 5 a pay message and type 8 a cloud-expire
            // message; any other type, such as 6, leaves sdkMsg null while unreadCount is still
            // set.
            if (msg_type == 1) {
                SdkShareSysMsg msg = new SdkShareSysMsg();
                msg.msgType = SdkSysMsgType.type(msg_type);
                msg.msgId = last_msg.msg_id;
                msg.createTime = last_msg.create_time;
                // Only an is_read of 1 marks the message as read; 0 or any other value leaves it
                // unread.
                msg.hasRead = last_msg.is_read == 1 ? true : false;
                msg.status = SdkSysMsgHandleStatus.status(last_msg.status);
                GetSysMsgListResultV5.addShareMsgBody(msg, last_msg.msg_body);
                sdkMsg = msg;
            } else if (msg_type == 2 || msg_type == 3 || msg_type == 4 || msg_type == 5) {
                SdkPaySysMsg msg = new SdkPaySysMsg();
                msg.msgType = SdkSysMsgType.type(msg_type);
                msg.msgId = last_msg.msg_id;
                msg.createTime = last_msg.create_time;
                msg.hasRead = last_msg.is_read == 1 ? true : false;
                msg.status = SdkSysMsgHandleStatus.status(last_msg.status);
                GetSysMsgListResultV5.addPayMsgBody(msg, last_msg.msg_body);
                sdkMsg = msg;
            } else if (msg_type == 8) {
                SdkCloudExpireSysMsg msg = new SdkCloudExpireSysMsg();
                msg.msgType = SdkSysMsgType.type(msg_type);
                msg.msgId = last_msg.msg_id;
                msg.createTime = last_msg.create_time;
                msg.hasRead = last_msg.is_read == 1 ? true : false;
                msg.status = SdkSysMsgHandleStatus.status(last_msg.status);
                GetSysMsgListResultV5.addCloudExpireMsgBody(msg, last_msg.msg_body);
                sdkMsg = msg;
            }
        }
    }

    public int unreadCount() {
        return unreadCount;
    }

    /**
     * The declared type is SdkBaseSysMsg, but the object is one of the three subclasses built in
     * createBy, or null.
     */
    public SdkBaseSysMsg sysMsgAbstract() {
        return sdkMsg;
    }

}
