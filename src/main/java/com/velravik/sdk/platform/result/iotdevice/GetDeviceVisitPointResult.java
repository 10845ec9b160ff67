/*
 * Collects a device's visit points into a list that the constructor fills itself by calling
 * createBy.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceVisitPointResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceVisitPointResult extends PlatformApiResult<GetDeviceVisitPointResponse> {
    List<VisitPoint> visitPoints;

    public GetDeviceVisitPointResult(GetDeviceVisitPointResponse response) {
        super(response);
        visitPoints = new ArrayList<>();
        // Runs after the list exists; a null response or body leaves it empty, and any later
        // createBy call appends the same points again.
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceVisitPointResponse response) {
        if (response != null && response.body != null) {
            visitPoints.addAll(response.body);
        }
    }

    public List<VisitPoint> getVisitPoints() {
        return visitPoints;
    }
}
