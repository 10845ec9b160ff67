/*
 * Builds a LightColor from the long values of a device report, following the same layout as
 * ControlLightColorResult but reading getLongDatas instead of run-command arguments.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.List;

public class ObtainLightColorResult extends IotReportCmdResult {

    LightColor color;

    public LightColor getColor() {
        return color;
    }

    public void setColor(LightColor color) {
        this.color = color;
    }

    public ObtainLightColorResult(GetDeviceReportDataResult reportDataResult) {
        super(reportDataResult);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult deviceReportDataResult) {
        if (deviceReportDataResult != null){
            if (deviceReportDataResult.getLongDatas() != null && !deviceReportDataResult.getLongDatas().isEmpty()){
                List<Long> args = deviceReportDataResult.getLongDatas();
                // At least four values are needed: a shorter list leaves color null, and extra
                // values after the fourth are ignored.
                if (args.size() >= 4) {
                    // Index 0 is read as alpha and indices 1 to 3 fill red, green and blue, so
                    // [255, 0, 128, 64] gives red 0, green 128, blue 64.
                    Long alpha = args.get(0);
                    Long red = args.get(1);
                    Long green = args.get(2);
                    Long blue = args.get(3);

                    LightColor c = new LightColor();
                    c.setRed(red);
                    c.setGreen(green);
                    c.setBlue(blue);
                    setColor(c);
                }
            }
        }
    }
}
