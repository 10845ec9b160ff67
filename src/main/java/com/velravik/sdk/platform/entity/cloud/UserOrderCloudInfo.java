/*
 * Records one cloud order: order and service ids, service type and record type, a service name,
 * space size, a time length, a count, country and currency, creation time, pay state and total
 * fee. All values go in through setters and are stored unchanged.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.PayState;

import com.velravik.sdk.platform.constant.cloud.Currency;

import com.velravik.sdk.platform.constant.cloud.Country;

import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;

import com.velravik.sdk.platform.constant.cloud.ServiceType;

public class UserOrderCloudInfo {




    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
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
    private long spaceSize;

    public void setSpaceSize(long spaceSize) {
        this.spaceSize = spaceSize;
    }
    /**
     * The field and its setter are spelled tiemLen. Tools that derive bean property names from
     * setters will see tiemLen, not timeLen, so renaming either one changes that name.
     */
    private long tiemLen;

    public void setTiemLen(long tiemLen) {
        this.tiemLen = tiemLen;
    }
    private int num;

    public void setNum(int num) {
        this.num = num;
    }
    private Country country;

    public void setCountry(Country country) {
        this.country = country;
    }
    private Currency currency;

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
    private long createTime;

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    private PayState payState;

    public void setPayState(PayState payState) {
        this.payState = payState;
    }
    /**
     * totalFee is an int with no unit or range check, and it is stored apart from currency;
     * nothing here ties the two together.
     */
    private int totalFee;

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }
}
