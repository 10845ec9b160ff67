/*
 * Marker model interface for PTZ control that declares no members beyond IBaseModel.
 */
package com.dorbevo.camera.device.ptz.model;

import com.dorbevo.camera.base.mvp.IBaseModel;

public interface IPtzCtrlModel extends IBaseModel {
}
