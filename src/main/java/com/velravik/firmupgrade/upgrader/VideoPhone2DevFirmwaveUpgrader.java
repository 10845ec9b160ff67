/*
 * Upgrades a video device from the phone: it first downloads the newest firmware image to the
 * phone, then hands it to the device. Both steps are queued on this instance's single-thread
 * executor, so the upgrade step starts only after the download runnable has finished. The method
 * returns as soon as both steps are queued.
 */
package com.velravik.firmupgrade.upgrader;

import android.content.Context;
import android.util.Log;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.upgrader.Phone2Dev.runnable.DownloadRunnable;
import com.velravik.firmupgrade.upgrader.Phone2Dev.runnable.UpgradeRunnable;
import com.velravik.firmupgrade.util.FirmUtil;
import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.utils.LogUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 视频设备升级 手机->设备
 */
public class VideoPhone2DevFirmwaveUpgrader extends FirmwaveUpgrader {

	/** 线程池 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	private OnProgressListener mProgressCallback;

	/**
	 * Must be called before upgrade to take effect, because the listener is attached to the
	 * UpgradeRunnable when that runnable is created.
	 */
	public void setProgressCallback(OnProgressListener callback) {
		mProgressCallback = callback;
	}

	@Override
	public boolean upgrade(final Context context ,String account ,final String devId) {
		// Unlike the IoT and PT upgraders, this upgrader returns false when the status is anything
		// other than 1.
		if (FirmUpgradeDao.getDevUpgradeStatus(context, devId) != 1) {
			return false;
		}
		
		LogUtil.d("dwj", "star upgrade ");
		List<DevFirmwaveInfo> list = FirmUpgradeDao.queryDevFirmwaveInfos(context ,account ,devId);
		if(list == null || list.size() <= 0){
			return false;
		}
		// Only the first stored record is used; its newest firmware info supplies the version,
		// checksum and URL for both steps.
		DevFirmwaveInfo devFirmwaveInfo = list.get(0);
		FirmwaveInfo firmwaveInfo = devFirmwaveInfo.getNewestFirmwaveInfo();
		if(firmwaveInfo == null){
			return false;
		}
		// 1．下载
		String firmFileName = FirmUtil.generateFirmFileName(firmwaveInfo.getRomVersion(), firmwaveInfo.getRomMd5());
		String downloadUrl = firmwaveInfo.getRomUrl();
		DownloadRunnable downloadRunnable = new DownloadRunnable(context ,devId, downloadUrl, firmwaveInfo.getRomMd5(), firmFileName);
		executor.execute(downloadRunnable);
		Log.e("Firmware", "手机到设备升级 下载固件到手机 下载文件名： " + firmFileName);

		// 2．offer
		UpgradeRunnable upgradeRunnable = new UpgradeRunnable(context, devId, firmwaveInfo.getRomVersion(), firmwaveInfo.getRomMd5(), firmwaveInfo.getRomUrl());
		if (mProgressCallback != null) {
			upgradeRunnable.setOnProgressCallback(mProgressCallback);
		}
		executor.execute(upgradeRunnable);
		return true;
	}
	
}
