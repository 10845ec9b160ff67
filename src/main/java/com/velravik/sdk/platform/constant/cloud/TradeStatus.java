/*
 * Wraps the trade status string "success" as the one constant SUCCESS.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 *  交易状态
 */
public enum TradeStatus {
    /** 交易成功 */
    SUCCESS("success");

    private String status;

    TradeStatus(String status) {
        this.status = status;
    }

    public String getValue() {
        return status;
    }

    /**
     * Not static, so it must be called on a constant; null or any other string gives null.
     */
    public TradeStatus getType(String num) {
        if(SUCCESS.getValue().equals(num)) {
            return SUCCESS;
        }
        return null;
    }
}
