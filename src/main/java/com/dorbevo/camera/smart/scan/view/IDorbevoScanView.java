package com.dorbevo.camera.smart.scan.view;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.scan.bean.DeviceInfoEntity;

import java.util.List;

/**
 * View of the smart scan screen; it gets the sorted list of cameras found so far.
 */
public interface IDorbevoScanView extends IBaseView {
    void onSearchDanaDeviceSuccess(List<DeviceInfoEntity> deviceInfoEntities);
}
