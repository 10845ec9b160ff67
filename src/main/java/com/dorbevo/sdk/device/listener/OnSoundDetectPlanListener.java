/*
 * Callback receiving a return code together with the list of sound-detection plans.
 */
package com.dorbevo.sdk.device.listener;

import com.dorbevo.sdk.device.bean.AlertPlanItem;

import java.util.List;

public interface OnSoundDetectPlanListener {
    void onSoundDetectPlanInfo(int retcode, List<AlertPlanItem> soundDetPlan);
}
