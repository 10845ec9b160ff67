/*
 * Wraps a push-receipt record as the body of a "ReportPushReceived" request. The caller fills a
 * PushMsgTAG, either through its setters or its five-argument constructor. The request then keeps
 * that same object as its body, so changes made to the tag afterwards show in the request.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.io.Serializable;

/**
 * 上报需求platform：
 * seq :0
 * user_id
 * msg_id
 * client_type //参考platformClientType类型
 * device_id //cp120没有device_id，传null
 * received_platform
 * 上报回应结构:
 * seq:0
 */
public class ReportPushReceivedRequest extends V5BaseRequest {
    public PushMsgTAG body;

    /**
     * The tag is kept by reference, not copied. Passing null leaves body null.
     */
    public ReportPushReceivedRequest(int seq, PushMsgTAG tag) {
        super("ReportPushReceived", seq);
        this.body = tag;
    }

    public static class PushMsgTAG implements Serializable {
        public long id;
        public String msg_id;
        public String user_id;
        public int client_type;
        public String received_platform;
        public String device_id;         // 可以为 null,不传或者传null均可，否则报错
        public int reported;

        public PushMsgTAG() {
        }

        /**
         * receivePlatform is stored as its decimal string, so 3 becomes "3". id and reported are
         * not set here and keep the default 0.
         */
        public PushMsgTAG(String msgId, String userId, int clientType, int receivePlatform, String deviceId) {
            this.msg_id = msgId;
            this.user_id = userId;
            this.client_type = clientType;
            this.received_platform = String.valueOf(receivePlatform);
            this.device_id = deviceId;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getClient_type() {
            return client_type;
        }

        public void setClient_type(int client_type) {
            this.client_type = client_type;
        }

        public String getReceived_platform() {
            return received_platform;
        }

        /**
         * Takes an int, but the field and its getter hold the String form, the same conversion the
         * constructor uses.
         */
        public void setReceived_platform(int received_platform) {
            this.received_platform = String.valueOf(received_platform);
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public int getReported() {
            return reported;
        }

        public void setReported(int reported) {
            this.reported = reported;
        }
    }

}
