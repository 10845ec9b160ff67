/*
 * Connects to a chosen access point through a ConnectWiFiModelImpl and reports the outcome to the
 * view. The presenter is also the model's state listener, so results come back through onConnected
 * and onDisconnected. Each of these sends a result string and hides the loading dialog that
 * connectWiFi showed.
 */
package com.dorbevo.camera.scan.presenter;

import com.dorbevo.camera.bean.WifiAccessPoint;
import com.dorbevo.camera.scan.listener.OnConnectWifiStateChanged;
import com.dorbevo.camera.scan.model.ConnectWiFiModelImpl;
import com.dorbevo.camera.scan.model.IConnectWiFiModel;
import com.dorbevo.camera.scan.view.IConnectWiFiView;

public class ConnectWiFiPresenterImpl implements IConnectWiFiPresenter, OnConnectWifiStateChanged {

    private IConnectWiFiView mConnectWiFiView;
    private IConnectWiFiModel mConnectWiFiModel;

    public ConnectWiFiPresenterImpl(IConnectWiFiView view) {
        mConnectWiFiView = view;
        ConnectWiFiModelImpl model = new ConnectWiFiModelImpl();
        // The listener is set on the concrete model type before it is stored behind the interface.
        model.setOnConnectWifiStateChanged(this);
        mConnectWiFiModel = model;
    }

    @Override
    public void connectWiFi(WifiAccessPoint accessPoint, String password) {
        mConnectWiFiView.showLoadingDialog();
        mConnectWiFiModel.connectWiFi(accessPoint, password);
    }

    @Override
    public void register() {
        mConnectWiFiModel.register();
    }

    @Override
    public void unregister() {
        mConnectWiFiModel.unregister();
    }

    @Override
    public void onConnected() {
        // The literal "SUCCESS" marks a successful connection; onDisconnected passes the model's
        // reason instead.
        mConnectWiFiView.notifyConnectResult("SUCCESS");
        mConnectWiFiView.hideLoadingDialog();
    }

    @Override
    public void onDisconnected(String reason) {
        mConnectWiFiView.notifyConnectResult(reason);
        mConnectWiFiView.hideLoadingDialog();
    }
}
