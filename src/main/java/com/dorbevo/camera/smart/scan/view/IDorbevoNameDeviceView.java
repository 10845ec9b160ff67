/*
 * View callback that reports, by device ID, the state of a device-name update.
 */
package com.dorbevo.camera.smart.scan.view;

public interface IDorbevoNameDeviceView {
    void notifyUpdateDeviceNameState(String did);
}
