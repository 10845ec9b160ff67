/*
 * Recording service kinds: 0 none, 1 continuous, 2 alert, 3 assurance service and 10 doorbell.
 * getType returns null for unmatched codes, and since 10 is not adjacent, codes 4 to 9 also give
 * null.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * <p>Title: ServiceRecordType</p>
 * <p>Description: 服务录像类型</p>
 */

public enum  ServiceRecordType {

    /** 无状态 */
    STATELESS(0),
    /** 一直录像 */
    ALWAYS_RECORD(1),
    /** 告警录像 */
    ALERT_RECORD(2),
    /** 畅联服务 */
    ASSURANCE_SERVICE(3),
    /** 门铃录像 */
    DOORBELL_RECORD(10);

    private int num;

    ServiceRecordType(int num){
        this.num = num;
    }

    /**
     * The checks are not in code order, which does not affect the result because every code is
     * distinct.
     */
    public static ServiceRecordType getType(int num){
        if(num == STATELESS.num){
            return STATELESS;
        }else if(num == ALERT_RECORD.num){
            return ALERT_RECORD;
        }else if(num == DOORBELL_RECORD.num){
            return DOORBELL_RECORD;
        }else if(num == ALWAYS_RECORD.num){
            return ALWAYS_RECORD;
        }else if(num == ASSURANCE_SERVICE.num){
            return ASSURANCE_SERVICE;
        }else{
            return null;
        }
    }

    public int getNum() {
        return num;
    }
}
