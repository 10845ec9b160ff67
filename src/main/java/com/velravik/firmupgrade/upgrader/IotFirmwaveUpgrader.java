/*
 * Orders an IoT device to update its cpu and/or bt firmware through the SDK's IoT ROM service,
 * based on the records stored for the device. The order is asynchronous: the method returns once
 * it has subscribed, and the callbacks later write status 2 on success or 0 on error.
 */
package com.velravik.firmupgrade.upgrader;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.romupgrade.iot.IoTRomUpdateResult;

import java.util.List;

import rx.functions.Action1;

public class IotFirmwaveUpgrader extends FirmwaveUpgrader {

	@Override
	public boolean upgrade(final Context context ,String account ,final String deviceId) {
		// Any status other than 1 counts as nothing to do, and the method still returns true.
		if (FirmUpgradeDao.getDevUpgradeStatus(context ,deviceId) != 1) {
			return true;
		}
		List<DevFirmwaveInfo> list = FirmUpgradeDao.queryDevFirmwaveInfos(context ,account ,deviceId);
		if(list == null || list.size() <= 0){
			return false;
		}
		boolean cpu = false;
		boolean bt = false;
		DevFirmwaveInfo cpuInfo = null;
		DevFirmwaveInfo btInfo = null;
		
		// Only the first two records are examined. A later record of the same type replaces an
		// earlier one, and types other than 0 and 1 are ignored.
		for (int i = 0; i < list.size() && i < 2; i++) {// 默认rom和ble_rom
			DevFirmwaveInfo devFirmwaveInfo = list.get(i);
			switch (devFirmwaveInfo.getCurrentFirmwaveInfo().getFwType()) {
			case 0:
				cpuInfo = devFirmwaveInfo;
				break;
			case 1:
				btInfo = devFirmwaveInfo;
				break;
			}
			if(cpuInfo != null && cpuInfo.isNeedUpgrade()){
				cpu = true;
			}
			if(btInfo != null && btInfo.isNeedUpgrade()){
				bt = true;
			}
			
		}
		// When neither image needs upgrading, no order is sent, yet the method still returns true.
		if(bt || cpu){
			String cpuVersion = null;
			String btVersion = null;
			if(cpu){
				// Versions are read only for flagged images, so an unflagged image's version stays
				// null in the order.
				cpuVersion = cpuInfo.getNewestFirmwaveInfo().getRomVersion();
			}
			if(bt){
				btVersion = btInfo.getNewestFirmwaveInfo().getRomVersion();
			}
			
			// iot升级
			Velravik.get().getIotRomUpgradeService().orderIoTUpdateRom(1, deviceId,
                    cpu, cpuVersion,
                    bt, btVersion).subscribe(new Action1<IoTRomUpdateResult>() {
					@Override
					public void call(IoTRomUpdateResult iotRomUpdateResult) {
						FirmUpgradeDao.updateDevUpgradeStatus(context ,deviceId, 2 ,System.currentTimeMillis());
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						FirmUpgradeDao.updateDevUpgradeStatus(context ,deviceId, 0 ,System.currentTimeMillis());
					}
				});
		}
		return true;
	}
	
}
