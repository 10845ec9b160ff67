/*
 * Mutable description of one item in a free service package: a count, service id and name,
 * ServiceType, ServiceRecordType, a storage space size and a time length. Space and time are
 * longs, while num is an int. Each field has a setter only, which stores the value with no range
 * check, so zero or negative values are kept.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;

import com.velravik.sdk.platform.constant.cloud.ServiceType;

public class FreeService {

    private int num;

    public void setNum(int num) {
        this.num = num;
    }
    private String serviceId;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
    private String serviceName;

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
    private ServiceType serviceType;

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
    private long spaceSize;

    public void setSpaceSize(long spaceSize) {
        this.spaceSize = spaceSize;
    }
    private long timeLen;

    public void setTimeLen(long timeLen) {
        this.timeLen = timeLen;
    }
    private ServiceRecordType serviceRecordType;

    public void setServiceRecordType(ServiceRecordType serviceRecordType) {
        this.serviceRecordType = serviceRecordType;
    }
}
