/*
 * Pulls the scene mode from a device report by looking up the first long value, narrowed to int,
 * through SceneMode.getSceneMode; any further values are ignored.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.SceneMode;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainSceneModeResult extends IotReportCmdResult {
    private SceneMode sceneMode;

    public ObtainSceneModeResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // Reads the long list, not the double list; when the reply or that list is null or empty,
        // sceneMode stays null.
        if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) {
            return;
        }
        sceneMode = SceneMode.getSceneMode(result.getLongDatas().get(0).intValue());
    }

    public SceneMode getSceneMode() {
        return sceneMode;
    }
}
