/*
 * Model contract for listing nearby Wi-Fi networks and querying or removing saved networks by SSID
 * or id. Implementations require register() before use.
 */
package com.dorbevo.camera.scan.model;

import android.net.wifi.WifiConfiguration;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.dorbevo.camera.bean.WifiAccessPoint;
import com.dorbevo.camera.scan.listener.OnWiFiChangeListener;

public interface IChooseWiFiModel extends IBaseModel {
	void scanWiFi(OnWiFiChangeListener onWiFiChangeListener);

	void register();

	void unregister();

	boolean removeNetwork(int networkId);

	boolean isConfigured(String ssid);

	String verifyWiFi(WifiAccessPoint ap);

	WifiConfiguration isExist(String ssid);
}
