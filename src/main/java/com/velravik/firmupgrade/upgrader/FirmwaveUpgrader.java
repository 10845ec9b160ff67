/*
 * Picks an upgrade strategy from a device type code and runs it: type 1 uses the IoT upgrader, 2
 * the PT upgrader and 3 the phone-to-device upgrader. Each strategy starts only when the DAO
 * status is 1. confirmAndResetUpgradeFailed turns status 4 back into 1, which lets a failed device
 * be tried again.
 */
package com.velravik.firmupgrade.upgrader;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.device.upgrade.OnProgressListener;

public abstract class FirmwaveUpgrader {
	
	protected abstract boolean upgrade(Context context ,String account ,String devId);
	
	/**
	 * Only type 3 receives the progress callback; for types 1 and 2 it is dropped. Type 0, or any
	 * unknown type, returns false without touching the DAO.
	 */
	public static boolean upgrade(Context context ,String account ,String devId, int deviceType, OnProgressListener callback){
		
		FirmwaveUpgrader firmwaveUpgrader = null;
		switch (deviceType) {
		case 1://iot
			firmwaveUpgrader = new IotFirmwaveUpgrader();
			break;
		case 2://Pt2
			firmwaveUpgrader = new VideoPt2DevFirmwaveUpgrader();
			break;
		case 3://phone 2 dev
			VideoPhone2DevFirmwaveUpgrader videoPhone2DevFirmwaveUpgrader = new VideoPhone2DevFirmwaveUpgrader();
			videoPhone2DevFirmwaveUpgrader.setProgressCallback(callback);
			firmwaveUpgrader = videoPhone2DevFirmwaveUpgrader;
			break;
		case 0:
			break;
		}
		if(firmwaveUpgrader != null){
			return firmwaveUpgrader.upgrade(context, account, devId);
		}
		return false;
	}
	
	/**
	 * Performs the same dispatch without a progress listener, so the phone-to-device upgrader
	 * reports no progress.
	 */
	public static boolean upgrade(Context context ,String account ,String devId, int deviceType){
		
		FirmwaveUpgrader firmwaveUpgrader = null;
		switch (deviceType) {
		case 1://iot
			firmwaveUpgrader = new IotFirmwaveUpgrader();
			break;
		case 2://Pt2
			firmwaveUpgrader = new VideoPt2DevFirmwaveUpgrader();
			break;
		case 3://phone 2 dev
			firmwaveUpgrader = new VideoPhone2DevFirmwaveUpgrader();
			break;
		case 0:
			break;
		}
		if(firmwaveUpgrader != null){
			return firmwaveUpgrader.upgrade(context, account, devId);
		}
		return false;
	}

	// status 4: upgrade failed, reset to 1
	public static void confirmAndResetUpgradeFailed(final Context context ,final String devId){
		if(FirmUpgradeDao.getDevUpgradeStatus(context ,devId) == 4){
			FirmUpgradeDao.updateDevUpgradeStatus(context ,devId, 1 ,System.currentTimeMillis());
		}
	}
	
}
