/*
 * Gives access to a device's stored firmware records through FirmUpgradeDao. It offers a blocking
 * query that runs on the caller's thread and an Rx wrapper around the same list query. The by-type
 * lookup goes to a separate DAO query.
 */
package com.velravik.firmupgrade.helper;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class FirmwaveHelper {

	/**
	 * Nothing runs until something subscribes. Each subscriber triggers a fresh query on the io
	 * scheduler and receives exactly one list, followed by completion.
	 */
	public static Observable<List<DevFirmwaveInfo>> getDevFirmwaveInfoRx(final Context context ,final String account, final String devId) {
		return Observable.create(new Observable.OnSubscribe<List<DevFirmwaveInfo>>() {
			@Override
			public void call(Subscriber<? super List<DevFirmwaveInfo>> subscriber) {
				subscriber.onNext(FirmUpgradeDao.queryDevFirmwaveInfos(context ,account, devId));
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io());
	}

	public static List<DevFirmwaveInfo> getDevFirmwaveInfo(Context context ,String account, String devId){
		return FirmUpgradeDao.queryDevFirmwaveInfos(context ,account, devId);
	}

	public static DevFirmwaveInfo getDevFirmwaveInfoByType(Context context ,String account, String devId, int type) {
		return FirmUpgradeDao.queryDevFirmwaveInfoByType(context ,account, devId, type);
	}

}
