package com.velravik.sdk.device.upgrade;

import com.velravik.sdk.device.constant.UpgradeType;

import rx.Observable;

/**
 * Creates firmware upgrade sessions that send a file from the phone to a device.
 */
public interface UpgradeManger {
    /**
     * Each call yields an Observable of an Upgrade for deviceId and the file.
     */
    Observable<Upgrade> create(String deviceId, String upgradeFilePath, UpgradeType upgradeType, String readOnlyType);
}
