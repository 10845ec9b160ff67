/*
 * Callback that delivers an int result and an array of AlertPlanItem entries.
 */
package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.AlertPlanItem;

public interface OnGetAlertPlanListener {
    void onGetAlertPlanInfo(int result, AlertPlanItem[] planForDates);
}
