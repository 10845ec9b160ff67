/*
 * Recording task kinds: 1 planned, 2 alert, and -1 for flagging a span of time as alert. getType
 * returns null for any other code, including 0.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * 录制任务类别
 */
public enum  RecordType {

    /** 计划录像 */
    PLAN_RECORD(1),
    /** 告警录像 */
    ALERT_RECORD(2),
    /** 该标志 只需要标记一段时间为告警就可以 */
    ALERT_JUST_MARK(-1);

    private int num;

    RecordType(int num){
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    public static RecordType getType(int num){
        if(PLAN_RECORD.num == num){
            return PLAN_RECORD;
        }else if(ALERT_RECORD.num == num){
            return ALERT_RECORD;
        }else if(ALERT_JUST_MARK.num == num){
            return ALERT_JUST_MARK;
        }else{
            return null;
        }

    }

}
