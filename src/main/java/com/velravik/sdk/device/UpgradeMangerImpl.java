/*
 * Wraps native_upgradeCreate in an Observable. The native call runs as soon as create is called,
 * because Observable.just takes an already computed value. The returned Upgrade is then given the
 * DeviceManager before it is emitted. A non-zero error number becomes an Observable error whose
 * message is that number as text, for example "3".
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.upgrade.Upgrade;
import com.velravik.sdk.device.upgrade.UpgradeManger;
import com.velravik.sdk.device.util.LogTool;

import rx.Observable;
import rx.functions.Func1;

class UpgradeMangerImpl implements UpgradeManger {

  DeviceManager deviceManager;

  public UpgradeMangerImpl(DeviceManager deviceManager) {
    this.deviceManager = deviceManager;
  }

  @Override
  public Observable<Upgrade> create(String deviceId, String upgradeFilePath, UpgradeType upgradeType, String readOnlyType) {

    return Observable.just(deviceManager.native_upgradeCreate(deviceId, upgradeFilePath, upgradeType, readOnlyType))
        .flatMap(new Func1<Upgrade, Observable<Upgrade>>() {
          @Override
          public Observable<Upgrade> call(Upgrade upgrade) {
            upgrade.setManager(deviceManager);
            if (upgrade.getErrorNo() == 0) {
              LogTool.logError(upgrade.toString());
              return Observable.just(upgrade);
            }
            LogTool.logError("UpgradeManger create fail " + upgrade.getErrorNo());
            return Observable.error(new Throwable(upgrade.getErrorNo() + ""));
          }
        });
  }
}
