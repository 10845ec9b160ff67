/*
 * Maps scene codes 0 through 2 to constants in both directions, where 0 means leaving the current
 * scene rather than a scene of its own.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * @hide
 * 场景模式
 */
public enum SceneMode {
    EXIT_SCENE(0), //退出场景
    ENERGY_CONSERVATION(1), //节能模式
    LEAVE_HOME(2); //离家模式

    private int mode;

    SceneMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public static SceneMode getSceneMode(int sceneMode) {
        if (sceneMode == EXIT_SCENE.mode) {
            return EXIT_SCENE;
        } else if (sceneMode == ENERGY_CONSERVATION.mode) {
            return ENERGY_CONSERVATION;
        } else if (sceneMode == LEAVE_HOME.mode) {
            return LEAVE_HOME;
        } else {
            // Codes outside 0–2 give null, not EXIT_SCENE.
            return null;
        }
    }
}
