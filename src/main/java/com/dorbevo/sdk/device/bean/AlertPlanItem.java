package com.dorbevo.sdk.device.bean;

/**
 * One alert plan entry: the week days it applies to (bit 0 = Sunday) and the time span, in
 * minutes of the day.
 */
public class AlertPlanItem {
    public int enable;
    /**
     * Example: 3 (bits 0 and 1) selects Sunday and Monday.
     */
    public int weekDays;
    public int startMinute;
    public int endMinute;
}
