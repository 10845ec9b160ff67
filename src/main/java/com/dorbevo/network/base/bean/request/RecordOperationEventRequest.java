/*
 * Records an event name, a device uuid and a description as three strings in a body, copied
 * unchanged from the constructor.
 */
package com.dorbevo.network.base.bean.request;

public class RecordOperationEventRequest {
    public Body body = new Body();

    public RecordOperationEventRequest(String event, String uuid, String descr) {
        body.event = event;
        body.uuid = uuid;
        body.descr = descr;
    }

    public class Body {
        public String event;
        public String uuid;
        public String descr;
    }
}
