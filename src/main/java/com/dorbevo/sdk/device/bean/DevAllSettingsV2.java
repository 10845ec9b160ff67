/*
 * Groups the flat settings with record days, detection plans and speaker flags.
 */
package com.dorbevo.sdk.device.bean;

public class DevAllSettingsV2 {
    public DevAllSettings commSettings;
    public int[] sdcardRecDays;
    public AlertPlanItem[] motionPlans;
    public AlertPlanItem[] soundPlans;
    public SpeakerInfo speakerInfo;
}
