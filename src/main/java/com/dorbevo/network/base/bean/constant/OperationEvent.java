/*
 * Holds one event-name string whose value equals its own constant name.
 */
package com.dorbevo.network.base.bean.constant;

public class OperationEvent {
    public static final String OPERATION_EVENT_DEVICE_SCAN = "OPERATION_EVENT_DEVICE_SCAN";
}
