/*
 * Wraps a message id and an integer type in a body filled by the constructor.
 */
package com.dorbevo.network.base.bean.request;

public class DeleteMsgRequest {
    public Body body = new Body();

    public DeleteMsgRequest(String id, int type) {
        body.id = id;
        body.type = type;
    }

    public class Body {
        public String id;
        public int type;
    }
}
