/*
 * Mutable description of one cloud service entry: service id, ServiceType, ServiceRecordType, name
 * and description. Each field is written through its own setter, which stores the argument as
 * given; the class declares setters only.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;

import com.velravik.sdk.platform.constant.cloud.ServiceType;

public class DanaService {

    private String serviceId;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
    private ServiceType serviceType;

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
    private ServiceRecordType serviceRecordType;

    public void setServiceRecordType(ServiceRecordType serviceRecordType) {
        this.serviceRecordType = serviceRecordType;
    }
    private String serviceName;

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
    private String desc;

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
