/*
 * Holds an integer type, a device uuid and start and end times. The times stay plain strings, so
 * neither their format nor their order is checked.
 */
package com.dorbevo.network.base.bean.request;

public class RecordVisitVideoRequest {
    public Body body = new Body();

    public RecordVisitVideoRequest(int type, String uuid, String start_time, String end_time) {
        body.type = type;
        body.uuid = uuid;
        body.start_time = start_time;
        body.end_time = end_time;
    }

    public class Body {
        public int type;
        public String uuid;
        public String start_time;
        public String end_time;
    }
}
