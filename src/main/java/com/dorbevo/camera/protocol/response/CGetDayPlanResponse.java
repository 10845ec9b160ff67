/*
 * A reply that carries one day's notification period; readers cast getValue() back to
 * DayNotificationsPlanPeriod.
 */
package com.dorbevo.camera.protocol.response;

import com.dorbevo.camera.protocol.bean.DayNotificationsPlanPeriod;

public class CGetDayPlanResponse extends CResponseImpl {
    public CGetDayPlanResponse(DayNotificationsPlanPeriod value) {
        super(value);
    }
}
