/*
 * Turns an integer service detail state into a constant through a switch on literal codes.
 */
package com.velravik.sdk.platform.constant.device;

/**
 * 安心服务详情状态
 */
public enum AssuranceServState {
    NOT_SUPPORT(0),
    GET_SUCCESS(1),
    HAS_SERVICE(2),
    GET_FAILURE(3),
    OTHER(5);

    private AssuranceServState(int state){
        this.state = state;
    }

    int state;

    /**
     * Any value outside 0 to 3, including 4 and OTHER's own 5, yields OTHER, so null is never
     * returned.
     */
    public static AssuranceServState getAssuranceServState(int state){
        // The case labels repeat the constructor codes, so changing a code means changing its case
        // as well.
        switch (state){
            case 0:
                return AssuranceServState.NOT_SUPPORT;
            case 1:
                return AssuranceServState.GET_SUCCESS;
            case 2:
                return AssuranceServState.HAS_SERVICE;
            case 3:
                return AssuranceServState.GET_FAILURE;
            default:
                return OTHER;
        }
    }
}
