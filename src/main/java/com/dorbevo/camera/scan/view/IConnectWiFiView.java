/*
 * Callbacks for the connect-Wi-Fi screen: connect result by SSID and loading-dialog control.
 */
package com.dorbevo.camera.scan.view;

import com.dorbevo.camera.base.mvp.IBaseView;

/**
 * 连接WiFi页面相关视图View
 */
public interface IConnectWiFiView extends IBaseView {
	void notifyConnectResult(String wifiSsid);
	void showLoadingDialog();
	void hideLoadingDialog();
}
