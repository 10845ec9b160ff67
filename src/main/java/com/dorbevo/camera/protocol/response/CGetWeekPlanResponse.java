/*
 * A reply that carries the daily notification periods as a list, stored untyped, so readers cast
 * getValue() back to a List.
 */
package com.dorbevo.camera.protocol.response;

import com.dorbevo.camera.protocol.bean.DayNotificationsPlanPeriod;

import java.util.List;

public class CGetWeekPlanResponse extends CResponseImpl {
    public CGetWeekPlanResponse(List<DayNotificationsPlanPeriod> value) {
        super(value);
    }
}
