/*
 * Forwards Wi-Fi selection requests from the view to a ChooseWiFiModelImpl it creates itself, and
 * passes each answer straight back to the view. scanWiFi shows a loading dialog and streams
 * access-point lists from the model's listener. register and unregister simply pass through to the
 * model.
 */
package com.dorbevo.camera.scan.presenter;

import android.support.annotation.NonNull;

import com.dorbevo.camera.bean.WifiAccessPoint;
import com.dorbevo.camera.scan.listener.OnWiFiChangeListener;
import com.dorbevo.camera.scan.model.ChooseWiFiModelImpl;
import com.dorbevo.camera.scan.model.IChooseWiFiModel;
import com.dorbevo.camera.scan.view.IChooseWiFiView;

import java.util.ArrayList;

public class ChooseWiFiPresenterImpl implements IChooseWiFiPresenter {

    private IChooseWiFiView mChooseWiFiView;
    private IChooseWiFiModel mChooseWiFiModel;

    public ChooseWiFiPresenterImpl(IChooseWiFiView view) {
        mChooseWiFiView = view;
        mChooseWiFiModel = new ChooseWiFiModelImpl();
    }

    @Override
    public void scanWiFi() {
        mChooseWiFiView.showLoadingDialog();

        mChooseWiFiModel.scanWiFi(new OnWiFiChangeListener() {
            @Override
            public void onChanged(ArrayList<WifiAccessPoint> accessPointArrayList) {
                mChooseWiFiView.showWiFiList(accessPointArrayList);
                // Every list is shown, but the dialog is hidden only when a non-empty list
                // arrives, so an empty scan leaves it showing.
                if (accessPointArrayList.size() > 0) {
                    mChooseWiFiView.hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public void isExist(WifiAccessPoint accessPoint) {
        // A null access point is reported back with a null result, and the model is not asked.
        if (accessPoint == null) {
            mChooseWiFiView.notifyIsExist(accessPoint, null);
            return;
        }

        mChooseWiFiView.notifyIsExist(accessPoint, mChooseWiFiModel.isExist(accessPoint.ssid));
    }

    @Override
    public void register() {
        mChooseWiFiModel.register();
    }

    @Override
    public void unregister() {
        mChooseWiFiModel.unregister();
    }

    @Override
    public void removeNetwork(int networkId) {
        mChooseWiFiModel.removeNetwork(networkId);
    }

    @Override
    public void isConfigured(@NonNull WifiAccessPoint accessPoint) {
        // accessPoint must be non-null, since its ssid is read.
        mChooseWiFiView.notifyConfigured(accessPoint, mChooseWiFiModel.isConfigured(accessPoint.ssid));
    }

    @Override
    public void verifyWiFi(WifiAccessPoint accessPoint) {
        // Whatever id string the model returns is passed to the view unchanged.
        String storedID = mChooseWiFiModel.verifyWiFi(accessPoint);
        mChooseWiFiView.notifyVerifyWiFi(accessPoint, storedID);
    }
}
