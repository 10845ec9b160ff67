/*
 * Builds a LightColor from the long arguments of a run-command response; color stays null unless
 * at least four values arrive.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.List;

public class ControlLightColorResult extends IotRunResult {

    LightColor color;

    public LightColor getColor() {
        return color;
    }

    public void setColor(LightColor color) {
        this.color = color;
    }

    public ControlLightColorResult(IotRunCmdResult iotRunCmdResult) {
        super(iotRunCmdResult);
    }

    @Override
    protected void fillData(IotRunCmdResult deviceReportDataResult) {
        if (deviceReportDataResult != null){
            if (deviceReportDataResult.getLongArgs() != null && !deviceReportDataResult.getLongArgs().isEmpty()){
                List<Long> args = deviceReportDataResult.getLongArgs();
              // Fewer than four values are ignored rather than partly applied, so a list of three
              // leaves color unchanged, and values after the fourth are never read.
              if (args.size() >= 4) {
                // Positions are fixed: index 0 is read as alpha, and indices 1, 2 and 3 go to red,
                // green and blue, so [255, 10, 20, 30] gives red 10, green 20, blue 30.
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
