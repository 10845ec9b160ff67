/*
 * Two flags telling whether talk sound and alarm sound are open.
 */
package com.dorbevo.sdk.device.bean;

public class SpeakerInfo {
    public boolean talkSoundOpen;
    public boolean alarmSoundOpen;
}
