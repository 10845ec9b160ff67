package com.dorbevo.camera.smart.scan.view;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.scan.bean.DeviceInfoEntity;
import com.dorbevo.network.base.bean.entity.BindDevice;

import java.util.List;

/**
 * View of the smart scan screen: the sorted list of cameras found so far on the network, the
 * seconds left, and the cameras that bound themselves to the user since the scan started.
 */
public interface IDorbevoScanView extends IBaseView {
    /**
     * Filtered by the view: it takes only a not-added, on-line IPC of the chosen model.
     */
    void onSearchDanaDeviceSuccess(List<DeviceInfoEntity> deviceInfoEntities);

    /**
     * Counts down from the scan length to 0, once a second.
     */
    void updateCountDown(int seconds);

    void onCountDownFinish();

    /**
     * Never called with an empty list.
     */
    void onRecentBindDevice(List<BindDevice> devices);
}
