/*
 * Adds a trial duration, plan name and device name to the common system message fields.
 */
package com.velravik.sdk.platform.message.system;

public class SdkCloudExpireSysMsg extends SdkBaseSysMsg {
    public int trial_duration;
    public String plan_name;
    public String device_name;
}
