/*
 * Turns a summary response into an unread count and one SDK message built from the latest message.
 * The latest message is mapped by msg_type in the same way as in the list result. It reuses that
 * class's static helpers to parse the embedded body, so each body kind is parsed the same way on
 * both paths.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class GetSysMsgAbstractResultV5 extends
        PlatformApiResult<GetSysMsgAbstractResponseV5> {

    /**
     * sdk上 消息抽象
     */
    private SdkBaseSysMsg sdkMsg;

    /**
     * 未读数
     */
    private int unreadCount;

    public GetSysMsgAbstractResultV5(GetSysMsgAbstractResponseV5 response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetSysMsgAbstractResponseV5 response) {
        // Both body and last_msg must be present; when last_msg is null, unreadCount also stays 0
        // even if the body has a count.
        if (null != response.body && null != response.body.last_msg) {

            unreadCount = response.body.unread_count;

            GetSysMsgListResponseV5.Body msg = response.body.last_msg;

            // Only codes 1, 2 to 5 and 8 produce a message; any other code, such as 6, leaves
            // sdkMsg null.
            int type = msg.msg_type;
            if (type == 1) { // 分享消息
                SdkShareSysMsg shareMsg = new SdkShareSysMsg();
                shareMsg.msgType = SdkSysMsgType.type(type);
                shareMsg.msgId = msg.msg_id;
                shareMsg.createTime = msg.create_time;
                // Only a value of exactly 1 counts as read; 0 or any other value gives false.
                shareMsg.hasRead = msg.is_read == 1 ? true : false;
                // status returns null for codes outside 0 to 3.
                shareMsg.status = SdkSysMsgHandleStatus.status(msg.status);

                // Fills the share-specific fields from msg_body, which must be a JSON string, as
                // addShareMsgBody requires.
                GetSysMsgListResultV5.addShareMsgBody(shareMsg, msg.msg_body);
                sdkMsg = shareMsg;
            } else if (type == 2
                    || type == 3
                    || type == 4
                    || type == 5) { // 订阅支付类消息
                SdkPaySysMsg paySysMsg = new SdkPaySysMsg();
                paySysMsg.msgType = SdkSysMsgType.type(type);
                paySysMsg.msgId = msg.msg_id;
                paySysMsg.createTime = msg.create_time;
                paySysMsg.hasRead = msg.is_read == 1 ? true : false;
                paySysMsg.status = SdkSysMsgHandleStatus.status(msg.status);

                GetSysMsgListResultV5.addPayMsgBody(paySysMsg, msg.msg_body);
                sdkMsg = paySysMsg;
            } else if (type == 8) { // 云服务到期提醒
                SdkCloudExpireSysMsg expireSysMsg = new SdkCloudExpireSysMsg();
                expireSysMsg.msgType = SdkSysMsgType.type(type);
                expireSysMsg.msgId = msg.msg_id;
                expireSysMsg.createTime = msg.create_time;
                expireSysMsg.hasRead = msg.is_read == 1 ? true : false;
                expireSysMsg.status = SdkSysMsgHandleStatus.status(msg.status);

                GetSysMsgListResultV5.addCloudExpireMsgBody(expireSysMsg, msg.msg_body);
                sdkMsg = expireSysMsg;
            }
        }
    }

    public int unreadCount() {
        return unreadCount;
    }

    /**
     * Returns null when there was no last message or its type has no mapping.
     */
    public SdkBaseSysMsg sysMsgAbstract() {
        return sdkMsg;
    }
}
