/*
 * Reads the current brightness from the first long value of a device report; this is the
 * report-side counterpart of ControlLightBrightnessResult.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainLightBrightnessResult extends IotReportCmdResult{

    /**
     * Stays -1 when the report is null or has no long values, which marks that no brightness was
     * reported.
     */
    private long mBrightness = -1;

    public ObtainLightBrightnessResult(GetDeviceReportDataResult reportDataResult) {
        super(reportDataResult);
    }

    public Long getCurrentBrightness(){
        return mBrightness;
    }

    private void setCurrentBrightness(Long brightness) {
        this.mBrightness = brightness;
    }

    @Override
    protected void fillData(GetDeviceReportDataResult deviceReportDataResult) {
        if (deviceReportDataResult != null){
            if (deviceReportDataResult.getLongDatas() != null && !deviceReportDataResult.getLongDatas().isEmpty()){
                setCurrentBrightness(deviceReportDataResult.getLongDatas().get(0));
            }
        }
    }
}
