/*
 * Forwards smart-add start and stop requests, with the chosen Wi-Fi details, to a
 * SmartAddModelImpl it creates itself; the presenter keeps no state of its own.
 */
package com.dorbevo.camera.scan.presenter;

import com.dorbevo.camera.scan.bean.WifiInfoEntity;
import com.dorbevo.camera.scan.model.ISmartAddModel;
import com.dorbevo.camera.scan.model.SmartAddModelImpl;

/**
 * 智能添加设备Presenter
 */
public class SmartAddPresenterImpl implements ISmartAddPresenter {

	private ISmartAddModel mMode;

	public SmartAddPresenterImpl() {
		mMode = new SmartAddModelImpl();
	}

	@Override
	public void startSmartAdd(WifiInfoEntity wifiInfoEntity) {
		mMode.startSmartAdd(wifiInfoEntity);
	}

	@Override
	public void stopSmartAdd() {
		mMode.stopSmartAdd();
	}
}
