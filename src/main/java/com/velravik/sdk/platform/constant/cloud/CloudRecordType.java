/*
 * Cloud recording triggers coded 0 to 4: one planned kind, two alarm kinds and two user-defined
 * plans. getCloudRecordType compares the code against each constant in turn and returns null when
 * none matches, for example for 5 or -1.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum CloudRecordType {

    PLAN(0),
    ALARM_COVER(1),
    ALARM_MOTION(2),
    /** 用户自定义计划1 */
    ALARM_UD_1(3),
    /** 用户自定义计划计划2 */
    ALARM_UD_2(4);

    private int num;

    CloudRecordType(int num){
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static CloudRecordType getCloudRecordType(int num){
        if(num == PLAN.getNum()){
            return PLAN;
        }else if(num == ALARM_COVER.getNum()){
            return ALARM_COVER;
        }else if(num == ALARM_MOTION.getNum()){
            return ALARM_MOTION;
        }else if(num == ALARM_UD_1.getNum()){
            return ALARM_UD_1;
        }else if(num == ALARM_UD_2.getNum()){
            return ALARM_UD_2;
        }else{
            // exception
            return null;
        }
    }

}
