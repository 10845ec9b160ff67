/*
 * Callbacks telling the view whether a PTZ command succeeded or failed.
 */
package com.dorbevo.camera.device.ptz.view;

import com.dorbevo.camera.base.mvp.IBaseView;

public interface IPtzCtrlView extends IBaseView {
    void ptzCtrlSuccess();
    void ptzCtrlFail();
}
