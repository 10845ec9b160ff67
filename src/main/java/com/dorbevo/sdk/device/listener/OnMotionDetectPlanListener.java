/*
 * Callback receiving a return code together with the list of motion-detection plans.
 */
package com.dorbevo.sdk.device.listener;

import com.dorbevo.sdk.device.bean.AlertPlanItem;

import java.util.List;

public interface OnMotionDetectPlanListener {
    void onMotionDetectPlanInfo(int retcode, List<AlertPlanItem> motionDetPlan);
}
