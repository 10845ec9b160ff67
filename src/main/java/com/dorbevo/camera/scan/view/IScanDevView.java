/*
 * Callbacks ScanDevPresenterImpl calls on the scanning screen for search start and stop, each
 * countdown second, the end of the timer and each sorted device-info list.
 */
package com.dorbevo.camera.scan.view;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.scan.bean.DeviceInfoEntity;

import java.util.List;

/**
 * 扫描设备相关视图View
 */
public interface IScanDevView extends IBaseView {
	void onStartSearchingDevice();
	void onStopSearchingDevice();
	/**
	 * Called with each value from the starting count down to 0, once per second.
	 */
	void updateTimer(int times);
	void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> deviceInfoList);
	void timerFinish();
}
