/*
 * Builds the SetDeviceVisitPoint request, which saves a device's list of cruise points. It extends
 * BaseRequest directly and accepts any arguments in verifyParameters.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import java.util.ArrayList;
import java.util.List;

public class SetDeviceVisitPointRequest extends BaseRequest {
    Body body = new Body();

    public SetDeviceVisitPointRequest(int seq_id, String device_id, List<VisitPoint> visitPoints) {
        super("SetDeviceVisitPoint", seq_id);
        body.device_id = device_id;
        // addAll copies the elements into body's own list, so later additions to or removals from
        // the caller's list do not affect it; a null visitPoints throws NullPointerException.
        body.visit_point.addAll(visitPoints);
    }

    class Body {
        /**
         * 设备ID
         */
        String device_id;
        /**
         * 巡航点列表
         */
        List<VisitPoint> visit_point = new ArrayList<>();
    }
    @Override
    public boolean verifyParameters() {
        return true;
    }

}
