/*
 * Gathers device details, the owner account and cloud status into one body object in a single
 * constructor call. The parameter order differs from the field order, so callers pass uuid first
 * and cloud_time last.
 */
package com.dorbevo.network.base.bean.request;

public class DanaDeviceAddRequest {
    public Body body = new Body();

    public DanaDeviceAddRequest(String uuid, String model, String version, String name, String account, String cloud_status, int cloud_time) {
        body.account = account;
        body.cloud_status = cloud_status;
        body.uuid = uuid;
        body.model = model;
        body.version = version;
        body.name = name;
        body.cloud_time = cloud_time;
    }

    public class Body {
        public String model;
        public String version;
        public String name;
        public String account;
        public String cloud_status;
        public String uuid;
        public int cloud_time;
    }
}
