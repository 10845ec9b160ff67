/*
 * Controls a firmware upgrade by calling native methods on a DeviceManager, which must be set
 * before any other call because every operation uses it. start turns the native result into an
 * Observable that emits this object for codes 0 and 9502 and fails for any other code. pause,
 * restore, cancel and confirmUpgrade instead record the native code in errorNo and always emit
 * this object. The listener setters hand registration to the manager.
 */
package com.velravik.sdk.device.upgrade;

import android.util.Log;

import com.velravik.sdk.device.DeviceManager;

import rx.Observable;
import rx.functions.Func1;

public class Upgrade {

	private long upgradeTime;
	private int errorNo;
	private String deviceId;
	private DeviceManager manager;

	private Upgrade() {
	}

	public void setErrorNo(int errorNo) {
		this.errorNo = errorNo;
	}

	public void setManager(DeviceManager manager) {
		this.manager = manager;
	}

	/**
	 * Does the same as setManager.
	 */
	public void setDeviceManager(DeviceManager deviceManager) {
		this.manager = deviceManager;
	}

	public void setOnProgressListener(OnProgressListener onProgressListener){
		manager.registerUpgradeProgressListener(onProgressListener);
	}

	public void setOnUpgradeFailedListener(OnUpgradeFailedListener onUpgradeFailedListener){
		manager.registerUpgradeFailedListener(onUpgradeFailedListener);
	}

	public long getUpgradeTime() {
		return upgradeTime;
	}

	public Observable<Upgrade> start() {
		// The native call runs as soon as start() is called, not when the Observable is
		// subscribed, because Observable.just receives a value that has already been computed; the
		// same holds for pause, restore, cancel and confirmUpgrade.
		return Observable.just(manager.native_startUpgrade(0L))
				.flatMap(new Func1<Integer, Observable<Upgrade>>() {
					@Override
					public Observable<Upgrade> call(Integer integer) {
						Log.e("Firmware","native_startUpgrade == " + integer);
						if (integer == 0 || integer == 9502) {
							Log.e("CHECKROM","integer" + integer);
							return Observable.just(Upgrade.this);
						} else {
							// The failing code becomes the Throwable's message as a decimal
							// string, for example "12".
							return Observable.error(new Throwable(integer + ""));
						}
					}
				});
	}

	public Observable<Upgrade> pause() {
		return help(Observable.just(manager.native_pauseUpgrade(0L)));
	}

	public Observable<Upgrade> restore() {
		return help(Observable.just(manager.native_restoreUpgrade(0L)));
	}

	public Observable<Upgrade> cancel() {
		return help(Observable.just(manager.native_cancelUpgrade(0L)));
	}

	public Observable<Upgrade> confirmUpgrade() {
		return help(Observable.just(manager.native_confirmUpgrade(0L, this)));
	}

	public void destroy() {
		manager.native_destroyUpgrade(0L);
	}

	public int getErrorNo() {
		return errorNo;
	}

	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Stores the native return code in errorNo when the value is emitted and never signals an
	 * error, so callers must read getErrorNo to learn whether the call succeeded.
	 */
	private Observable<Upgrade> help(Observable<Integer> observable) {
		return observable.flatMap(new Func1<Integer, Observable<Upgrade>>() {
			@Override
			public Observable<Upgrade> call(Integer integer) {
				errorNo = integer;
				return Observable.just(Upgrade.this);
			}
		});
	}

}
