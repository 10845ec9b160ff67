/*
 * Reads a light brightness from the first long argument of a run-command response; the private
 * setter is used only by fillData.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlLightBrightnessResult extends IotRunResult{

    /**
     * -1 is kept when the response is null or carries no long arguments, so callers can tell that
     * no brightness arrived.
     */
    private long mBrightness = -1;

    public ControlLightBrightnessResult(IotRunCmdResult iotRunCmdResult) {
        super(iotRunCmdResult);
    }

    public Long getCurrentBightness(){
        return mBrightness;
    }

    private void setCurrentBrightness(Long brightness) {
        this.mBrightness = brightness;
    }

    @Override
    protected void fillData(IotRunCmdResult reportDataResult) {
        if (reportDataResult != null){
            if (reportDataResult.getLongArgs() != null && !reportDataResult.getLongArgs().isEmpty()){
                setCurrentBrightness(reportDataResult.getLongArgs().get(0));
            }
        }
    }
}
