/*
 * Describes one cloud service record held by a user: ids for the record, order, service, cloud and
 * device, the service type, record type and use type, space and time figures, storage site and
 * bucket details, photo settings and billing cycle data. Each field is a plain value set through
 * its setter, with no checks and no rules across fields, and only some fields also have a getter.
 * Being Serializable, the class's field set makes up its serialized form, so adding, removing or
 * renaming fields changes that form.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.ServiceType;

import com.velravik.sdk.platform.constant.cloud.UseType;

import com.velravik.sdk.platform.constant.cloud.SaveSite;

import com.velravik.sdk.platform.constant.cloud.Country;

import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;

import java.util.List;

/**
 * Field declarations sit among the accessors in no fixed order. Java lets methods use fields
 * declared further down the class, so setOrderId and setServiceRecordType work although orderId
 * and serviceRecordType are declared below them.
 */
public class UserCloudInfo implements java.io.Serializable {





    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    private String serviceId;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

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
    /**
     * Stored as given: nothing keeps usedSpaceSize at or below spaceSize, or either value at zero
     * or above.
     */
    private long spaceSize;

    public void setSpaceSize(long spaceSize) {
        this.spaceSize = spaceSize;
    }
    private long usedSpaceSize;

    public void setUsedSpaceSize(long usedSpaceSize) {
        this.usedSpaceSize = usedSpaceSize;
    }
    /**
     * The units of timeLen and of the longs createTime and expireTime are not fixed by this class;
     * each setter stores whatever long it receives.
     */
    private long timeLen;

    public void setTimeLen(long timeLen) {
        this.timeLen = timeLen;
    }
    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
    private Country country;

    public void setCountry(Country country) {
        this.country = country;
    }
    private long createTime;

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    private String sitePath;

    public void setSitePath(String sitePath) {
        this.sitePath = sitePath;
    }
    private SaveSite saveSite;

    public void setSaveSite(SaveSite saveSite) {
        this.saveSite = saveSite;
    }
    private String cloudUrl;

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }
    private String cloudBucket;

    public void setCloudBucket(String cloudBucket) {
        this.cloudBucket = cloudBucket;
    }
    private String photoParam;

    public void setPhotoParam(String photoParam) {
        this.photoParam = photoParam;
    }
    private String photoUrl;

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
    private String cycleId;

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }
    private String cycleState;

    public void setCycleState(String cycleState) {
        this.cycleState = cycleState;
    }
    /**
     * payMethod is an int and cycleState a String rather than constants, so any value passes;
     * callers must agree on what the values mean.
     */
    private int payMethod;

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public void setCycleDays(int cycleDays) {
        this.cycleDays = cycleDays;
    }
    /**
     * cycleDays has both a setter and a getter, and the int is kept as it is, including zero or a
     * negative number.
     */
    private int cycleDays;

    public int getCycleDays() {
        return cycleDays;
    }
    private UseType useType;

    public UseType getUseType() {
        return useType;
    }
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
    private ServiceRecordType serviceRecordType;

    public ServiceRecordType getServiceRecordType() {
        return serviceRecordType;
    }
    private long expireTime;

    public long getExpireTime() {
        return expireTime;
    }
    private ServiceType serviceType;

    public ServiceType getServiceType() {
        return serviceType;
    }
    private String id;

    public String getId() {
        return id;
    }
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setUseType(UseType useType) {
        this.useType = useType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public void setId(String id) {
        this.id = id;
    }
    /**
     * cloudId can be set but has no getter in this class.
     */
    private String cloudId;

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
