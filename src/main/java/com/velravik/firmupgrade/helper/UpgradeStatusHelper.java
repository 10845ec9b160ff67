/*
 * Reads device upgrade status codes from FirmUpgradeDao, either synchronously on the caller's
 * thread or as an Observable that queries on the io scheduler.
 */
package com.velravik.firmupgrade.helper;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UpgradeStatusHelper {

	/**
	 * The query is lazy: each subscription re-reads the status, emits one value and then
	 * completes.
	 */
	public static Observable<Integer> getUpgradeStatusRx(final Context context ,final String devId) {
		return Observable.create(new Observable.OnSubscribe<Integer>() {
			@Override
			public void call(Subscriber<? super Integer> subscriber) {
				subscriber.onNext(FirmUpgradeDao.getDevUpgradeStatus(context ,devId));
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io());
	}
	
	/** @see FirmUpgradeDao#getDevUpgradeStatus(Context, String) */
	public static int getUpgradeStatus(Context context ,String devId){
		return FirmUpgradeDao.getDevUpgradeStatus(context ,devId);
	}
	
	/**
	 * Looks up several devices in one DAO call and returns their status codes keyed by device id.
	 */
	public static Map<String, Integer> getDevsUpgradeStatus(Context context ,List<String> devIdList){
		return FirmUpgradeDao.getDevsUpgradeStatus(context ,devIdList);
	}

}
