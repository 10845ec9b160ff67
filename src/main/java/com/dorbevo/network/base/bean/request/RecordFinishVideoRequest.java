/*
 * Wraps a single integer id in a body set by the constructor.
 */
package com.dorbevo.network.base.bean.request;

public class RecordFinishVideoRequest {
    public Body body = new Body();

    public RecordFinishVideoRequest(int id) {
        body.id = id;
    }

    public class Body {
        public int id;
    }
}
