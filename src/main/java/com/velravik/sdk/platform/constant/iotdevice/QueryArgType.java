package com.velravik.sdk.platform.constant.iotdevice;

/**
 * Span of a data statistics query, sent as cmd_offset.
 */
public enum QueryArgType {
    /**
     * The numbers are the cmd_offset values, so reordering constants must keep them.
     */
    HOUR(0),
    DAY(1),
    MONTH(2);

    private int type;

    QueryArgType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
