/*
 * Holds one cloud service summary: its type and state, a total and used space size, a total and
 * used count and a time length, each written through its own setter. Nothing here checks that the
 * used values stay within the totals, so a used size above spaceSize is stored as given.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.ServiceState;

import com.velravik.sdk.platform.constant.cloud.ServiceType;

public class StatisticalCloudInfo {

    private ServiceType serviceType;

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
    private ServiceState serviceState;

    public void setServiceState(ServiceState serviceState) {
        this.serviceState = serviceState;
    }
    private long spaceSize;

    public void setSpaceSize(long spaceSize) {
        this.spaceSize = spaceSize;
    }
    private long usedSpaceSize;

    public void setUsedSpaceSize(long usedSpaceSize) {
        this.usedSpaceSize = usedSpaceSize;
    }
    private int num;

    public void setNum(int num) {
        this.num = num;
    }
    private int usedNum;

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }
    private long timeLen;

    public void setTimeLen(long timeLen) {
        this.timeLen = timeLen;
    }
}
