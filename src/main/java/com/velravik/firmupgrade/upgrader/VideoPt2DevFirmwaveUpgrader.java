/*
 * Starts a video device upgrade through the SDK's IPC ROM service and chooses one of two orders
 * depending on UpgradeTypeUtil.isAtmoUpgrade for the record's device id. The work continues
 * asynchronously after the method returns true. Only a successful download order writes status 2,
 * and errors from either order are ignored.
 */
package com.velravik.firmupgrade.upgrader;

import android.content.Context;
import android.util.Log;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.romupgrade.ipc.IpcRomDownloadResult;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpdateResult;

import java.util.List;

import rx.functions.Action1;

/**
 * 视频设备升级 PT->设备
 */
public class VideoPt2DevFirmwaveUpgrader extends FirmwaveUpgrader {

	public boolean atomUpgrade = true;
	
	@Override
	public boolean upgrade(final Context context ,String account ,final String deviceId) {
		// A status other than 1 means there is nothing to start, and the method still returns
		// true.
		if (FirmUpgradeDao.getDevUpgradeStatus(context ,deviceId) != 1) {
			return true;
		}
		List<DevFirmwaveInfo> list = FirmUpgradeDao.queryDevFirmwaveInfos(context ,account ,deviceId);
		if(list == null || list.size() <= 0){
			return false;
		}
		// Only the first stored record is checked, and the method returns false if that record
		// does not need an upgrade.
		DevFirmwaveInfo devFirmwaveInfo = list.get(0);
		if(!devFirmwaveInfo.isNeedUpgrade()){
			return false;
		}

		// ipc升级
		if (!UpgradeTypeUtil.isAtmoUpgrade(devFirmwaveInfo.getDeviceId())) {
			// On this branch a success is only logged, so this code leaves the stored status as it
			// was.
			Velravik.get().getIpcRomUpgradeService().orderIpcUpdateRom(1, deviceId, 0).subscribe(new Action1<IpcRomUpdateResult>() {
				@Override
				public void call(IpcRomUpdateResult ipcRomUpdateResult) {
					Log.e("Firmware", "升级成功");
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
				}
			});
		} else {
			// The requested version comes from the record's newest firmware info.
			Velravik.get().getIpcRomUpgradeService().orderIpcDownloadRom(1, deviceId, devFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion()).subscribe(new Action1<IpcRomDownloadResult>() {
				@Override
				public void call(IpcRomDownloadResult ipcRomDownloadResult) {
					FirmUpgradeDao.updateDevUpgradeStatus(context ,deviceId, 2 ,System.currentTimeMillis());
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
				}
			});
		}
		return true;
	}
	
}
