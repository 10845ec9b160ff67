/*
 * Callbacks through which the add-device screen learns the result of checking a device ID
 * (illegal, addable, owned by this user or another, offline or check failed) and of adding it.
 */
package com.dorbevo.camera.scan.view;

import com.dorbevo.camera.base.mvp.IBaseView;

/**
 * 添加设备用户验证相关视图View
 */
public interface IAddDeviceView extends IBaseView {

	void onDeviceIdIllegal(String deviceId);
	void onDeviceCanAdd(String deviceId);
	void onDeviceAddedByMyself();
	void onDeviceAddedByOther(String deviceId, String ownerId);
	void onDeviceOffline(String deviceId);
	void onDeviceStatusCheckFailed(String deviceId);
	void onAddDevSuccess();
	void onAddDevFailed(String deviceId);
	void showLoadingDialog();
	void hideLoadingDialog();
	void onGetDeviceOpenStateResult(String deviceId, boolean isOpped);
}
