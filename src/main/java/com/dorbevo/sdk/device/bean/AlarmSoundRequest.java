/*
 * Plain request holding four integer settings for an alarm sound.
 */
package com.dorbevo.sdk.device.bean;

public class AlarmSoundRequest {
    public int open;
    public int type;
    public int times;
    public int dur;
}
