/*
 * Pulls the auto-mode thresholds from a device report: the first two doubles of the reply become
 * highThreshold and lowThreshold, and any further values are ignored.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * Two values in the order sent: highThreshold, then lowThreshold; both stay Double.NaN when the
 * reply has fewer.
 */
public class ObtainAutoModeTemperatureResult extends IotReportCmdResult {
    private double highThreshold = Double.NaN;
    private double lowThreshold = Double.NaN;

    public ObtainAutoModeTemperatureResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // At least two values are needed, so a reply with exactly one sets neither threshold
        // rather than only the high one.
        if (result == null || result.getDoubleDatas() == null || result.getDoubleDatas().size() < 2) {
            return;
        }
        // Order matters: index 0 is high and index 1 is low, e.g. [26.0, 20.0] gives high 26.0 and
        // low 20.0.
        highThreshold = result.getDoubleDatas().get(0).doubleValue();
        lowThreshold = result.getDoubleDatas().get(1).doubleValue();
    }

    public double getHighThreshold() {
        return highThreshold;
    }

    public double getLowThreshold() {
        return lowThreshold;
    }
}
