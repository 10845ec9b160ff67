/*
 * Gathers the values for adding a cloud order: partner, seller and order ids, subject and details
 * text, notifyUrl and showUrl, an overTime string, an exterToken and the total fee. Every field is
 * written through its setter only, and none is validated.
 */
package com.velravik.sdk.platform.entity.cloud;

public class UserOrderCloudAdd {
    private String partnerId;

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }
    private String notifyUrl;

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    private String subject;

    public void setSubject(String subject) {
        this.subject = subject;
    }
    private String sellerId;

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
    /**
     * totalFee is an int, so its unit and range are up to the caller; the class checks neither
     * sign nor size.
     */
    private int totalFee;

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }
    private String details;

    public void setDetails(String details) {
        this.details = details;
    }
    private String overTime;

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }
    private String showUrl;

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }
    private String exterToken;

    public void setExterToken(String exterToken) {
        this.exterToken = exterToken;
    }
}
