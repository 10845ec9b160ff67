/*
 * Maps the report data returned for a device query to a light colour theme taken from the first
 * long value. colorTheme stays null when the report or its long values are missing or empty.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.smartlight.LightColorTheme;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainColorThemeResult extends IotReportCmdResult{

    private LightColorTheme colorTheme;

    public LightColorTheme getColorTheme() {
        return colorTheme;
    }

    public void setColorTheme(LightColorTheme colorTheme) {
        this.colorTheme = colorTheme;
    }

    public ObtainColorThemeResult(GetDeviceReportDataResult reportDataResult) {
        super(reportDataResult);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult deviceReportDataResult) {
        if (deviceReportDataResult != null){
            if (deviceReportDataResult.getLongDatas() != null && !deviceReportDataResult.getLongDatas().isEmpty()){
                // Masking to the low 32 bits before the int cast means a value of 0x100000005
                // yields theme code 5.
                colorTheme = LightColorTheme.getTheme((int)(deviceReportDataResult.getLongDatas().get(0) &0xffffffffl));
            }
        }
    }
}
