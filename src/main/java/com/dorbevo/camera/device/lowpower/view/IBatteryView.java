/*
 * View contract that receives a list of battery status entries to display, building on the shared
 * base view.
 */
package com.dorbevo.camera.device.lowpower.view;

import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.device.lowpower.bean.BatteryStatus;

import java.util.List;

public interface IBatteryView extends IBaseView {

    void showBatteryState(List<BatteryStatus> batteryStatusList);

}
