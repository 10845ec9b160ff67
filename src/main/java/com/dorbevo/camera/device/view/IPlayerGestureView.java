/*
 * Player gesture callbacks: a single click names a device, while a double click carries nothing.
 */
package com.dorbevo.camera.device.view;

import com.dorbevo.camera.base.mvp.IBaseView;

public interface IPlayerGestureView extends IBaseView {
    void onSingleClick(String deviceId);
    void onDoubleClick();
}
