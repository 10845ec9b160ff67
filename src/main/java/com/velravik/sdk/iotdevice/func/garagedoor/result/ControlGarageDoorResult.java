/*
 * Reply to a door control request; it adds nothing to the inherited request_id.
 */
package com.velravik.sdk.iotdevice.func.garagedoor.result;

public class ControlGarageDoorResult extends BaseGarageDoorResult {
}
