/*
 * Cloud service states coded 0 not opened, 1 opened and 2 not supported. getCloudState returns
 * null for any other code, so the caller decides how to treat an unknown state.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * 目前云服务的状态
 */
public enum CloudState {

    NOT_OPEN(0),
    OPENED(1),
    NOT_SUPPERT(2);


    private int num;

    CloudState(int num){this.num = num;}

    public int getNum() {
        return num;
    }

    public static CloudState getCloudState(int num){
        if(NOT_OPEN.num == num){
            return NOT_OPEN;
        }else if(OPENED.num == num){
            return OPENED;
        }else if(NOT_SUPPERT.num == num){
            return NOT_SUPPERT;
        }else{
            // TODO: mybe will terminate SDK
            return null;
        }

    }
}
