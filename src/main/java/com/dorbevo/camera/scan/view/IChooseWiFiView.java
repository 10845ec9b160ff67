/*
 * Callbacks through which the choose-Wi-Fi screen gets the access point list, a request to verify
 * a chosen network and password, configuration progress and an already-saved configuration.
 */
package com.dorbevo.camera.scan.view;

import android.net.wifi.WifiConfiguration;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.bean.WifiAccessPoint;

import java.util.ArrayList;

/**
 * 选择WiFi页面相关视图View
 */
public interface IChooseWiFiView extends IBaseView {
	void showWiFiList(ArrayList<WifiAccessPoint> ssidList);
	void notifyVerifyWiFi(WifiAccessPoint selectedWifi, String pwd);
	void notifyConfigured(WifiAccessPoint accessPoint, boolean isLastOne);
	void notifyIsExist(WifiAccessPoint accessPoint, WifiConfiguration existingConfig);
	void showLoadingDialog();
	void hideLoadingDialog();
}
