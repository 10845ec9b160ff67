/*
 * Turns the first long argument of a run-command reply into a SceneMode constant.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.SceneMode;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlSceneModeResult extends IotRunResult {
    private SceneMode sceneMode;

    public ControlSceneModeResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // A null reply or a null or empty list leaves sceneMode null; otherwise only element 0 is
        // read, narrowed to int.
        if (result == null || result.getLongArgs() == null || result.getLongArgs().isEmpty()) {
            return;
        }
        sceneMode = SceneMode.getSceneMode(result.getLongArgs().get(0).intValue());
    }

    public SceneMode getSceneMode() {
        return sceneMode;
    }
}
