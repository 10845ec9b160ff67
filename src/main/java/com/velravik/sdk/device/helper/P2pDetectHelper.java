/*
 * Throttles a background refresh of connection info. detect reads the last run time from shared
 * preferences and returns early if fewer than timeInterval ms have passed. Otherwise it stores the
 * current time and schedules SdkManager.tryToUpdateConnInfo on a new thread after delay ms. The
 * scheduled work emits nothing, and its outcome is ignored.
 */
package com.velravik.sdk.device.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.velravik.sdk.device.SdkManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 用于p2p 信息检测
 * 
 */
public class P2pDetectHelper
{
	private static final String SHARED_FILES_P2PDETECT = "p2p_detect_time";
	private static final String PERF_DETECT_TIME = "detect_time";
	/**
	 * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
	 * other threads.
	 */
	private static volatile P2pDetectHelper instance;

	private P2pDetectHelper()
	{}

	public static P2pDetectHelper getInstance()
	{
		if (instance == null)
		{
			synchronized (P2pDetectHelper.class)
			{
				if (instance == null)
				{
					instance = new P2pDetectHelper();
				}
			}
		}
		return instance;
	}

	public void detect(long delay, long timeInterval)
	{
		long currentTime = System.currentTimeMillis();
		// Example: with timeInterval 60000 and a stored time 30000 ms ago, the call returns
		// without scheduling anything. When nothing is stored, the stored value is 0, so the
		// difference is the whole epoch time and the refresh runs.
		if ((currentTime - getLastestDetectTime()) < timeInterval)
		{
			return;
		}
		// The time is saved before the refresh is scheduled, so a refresh that fails still holds
		// off the next one for timeInterval.
		updateDetectTime(currentTime);
		Observable<Void> observable = Observable.create(new Observable.OnSubscribe<Void>()
		{
			@Override
			public void call(Subscriber<? super Void> subscriber)
			{
				// Calls no subscriber methods; the observable only moves this call onto another
				// thread after the delay.
				SdkManager.get().tryToUpdateConnInfo();
			}
		});
		observable.delaySubscription(delay, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.newThread())
				.subscribe(new Action1<Void>()
				{
					@Override
					public void call(Void aVoid)
					{

					}
				}, new Action1<Throwable>()
				{
					@Override
					public void call(Throwable throwable)
					{

					}
				});
	}

	private long getLastestDetectTime()
	{
		Context context = SdkManager.get().getContext();
		if (context != null)
		{
			SharedPreferences perferences = context.getSharedPreferences(
					SHARED_FILES_P2PDETECT, Context.MODE_PRIVATE);
			long lastestTime = perferences.getLong(PERF_DETECT_TIME, 0);
			return lastestTime;
		}
		// Without a context nothing can be read, so 0 lets detect go ahead; updateDetectTime then
		// stores nothing either.
		return 0;
	}

	private void updateDetectTime(long time)
	{
		Context context = SdkManager.get().getContext();
		if (context != null)
		{
			SharedPreferences perferences = context.getSharedPreferences(
					SHARED_FILES_P2PDETECT, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = perferences.edit();
			edit.putLong(PERF_DETECT_TIME, time);
			// commit writes synchronously on the caller's thread, so the new time is stored before
			// the refresh is scheduled.
			edit.commit();
		}
	}
}
