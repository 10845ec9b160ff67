/*
 * Packs three integers, message id, share id and status, into a body; the constructor copies them
 * without any range check.
 */
package com.dorbevo.network.base.bean.request;

public class FeedbackShareRequest {
    public Body body = new Body();

    public FeedbackShareRequest(int msg_id, int share_id, int status) {
        body.msg_id = msg_id;
        body.share_id = share_id;
        body.status = status;
    }

    public class Body {
        public int msg_id;
        public int share_id;
        public int status;
    }
}
