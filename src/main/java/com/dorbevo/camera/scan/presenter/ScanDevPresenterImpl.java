/*
 * Drives the device-scanning screen: it runs a once-per-second countdown for the view, starts and
 * stops a local-network device search, and gathers found device IDs into the shared
 * DevInfoEntityCache singleton. IDs reach the cache from three paths: the SDK's local search
 * callback, the smart-link search callback, and a 2-second service poll for devices on the target
 * Wi-Fi, which starts when a local broadcast brings a check code. A separate 10-second poll sends
 * the cached list to the query model and hands the merged, sorted list to the view.
 * stopSearchDevice undoes each step of startSearchDevice and also clears the cache.
 */
package com.dorbevo.camera.scan.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.platform.result.v5.airlink.GetWifiDevicesResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.DanaSmartLink;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.scan.bean.DevInfoEntityCache;
import com.dorbevo.camera.scan.bean.DeviceInfoEntity;
import com.dorbevo.camera.scan.model.IQueryDevModel;
import com.dorbevo.camera.scan.model.QueryDevModelImpl;
import com.dorbevo.camera.scan.view.IScanDevView;
import com.dorbevo.camera.util.preference.GlobalPrefs;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 扫描设备Presenter
 */
public class ScanDevPresenterImpl implements IScanDevPresenter, OnLocalSearchCallback, DanaSmartLink.SearchCallbackListener {

	private static final String TAG = ScanDevPresenterImpl.class.getSimpleName();

	/**
	 * Created and registered on the first startSearchDevice and reset to null by stopSearchDevice,
	 * so a second start while searching does not register a second receiver.
	 */
	private CheckCodeQueryBroadcastReceiver mCheckCodeQueryReceiver;

	/**
	 * Handler the countdown runnable is posted on; it holds the presenter only through a weak
	 * reference and handles no messages itself.
	 */
	static class TimerHandler extends Handler {

		WeakReference<ScanDevPresenterImpl> weakReference;
		public TimerHandler(ScanDevPresenterImpl presenter) {
			weakReference = new WeakReference<>(presenter);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	}
	/**
	 * Seconds left in the countdown, decremented after each tick.
	 */
	private int mSeconds;
	/**
	 * Built when the presenter is built, so the constructing thread must have a Looper, and the
	 * countdown runs on that thread.
	 */
	private TimerHandler timerHandler = new TimerHandler(this);
	private Runnable mTimerRunnable = new Runnable() {
		@Override
		public void run() {
			// Shows the current value and then decrements it, so startTimer(3) shows 3, 2, 1, 0
			// one second apart; on the tick that shows 0 the count drops to -1 and timerFinish is
			// called instead of posting again.
			mView.updateTimer(mSeconds--);
			if(mSeconds < 0) {
				mView.timerFinish();
				// Also drops any copy still queued, for example after startTimer was called twice,
				// so no second chain keeps ticking.
				timerHandler.removeCallbacks(mTimerRunnable);
			} else {
				timerHandler.postDelayed(mTimerRunnable, 1000L);
			}
		}
	};

	private IScanDevView mView;
	private IQueryDevModel mQueryModel;

	/**
	 * Written by startSearchDevice and stopSearchDevice; volatile so a read on another thread sees
	 * the latest value.
	 */
	private volatile boolean mIsSearching = false;

	/**
	 * Subscription of the 10-second device-info poll; it is replaced each time queryDeviceInfo
	 * restarts after an error.
	 */
	private Subscription mOnSearchDeviceInfoResultBack;
	/**
	 * Subscription of the 2-second target-Wi-Fi poll; at most one is live because
	 * queryDeviceIdInTargetWifi stops the old one first.
	 */
	private Subscription mSearchInTargetWifi;

	public ScanDevPresenterImpl(IScanDevView view) {
		mView = view;
		mQueryModel = new QueryDevModelImpl();
	}

	@Override
	public void startTimer(int seconds) {
		mSeconds = seconds;
		// post runs the first tick at once, so the full count is shown immediately.
		timerHandler.post(mTimerRunnable);
	}

	@Override
	public void stopTimer() {
		// Stops the countdown without calling timerFinish; mSeconds keeps its value until the next
		// startTimer.
		timerHandler.removeCallbacks(mTimerRunnable);
	}

	@Override
	public void startSearchDevice() {
		setIsSearching(true);
		SdkManager sdkManager = Velravik.get().getDeviceSdk();
		// Registers this presenter as the local search callback, so results arrive in
		// onDeviceSearched.
		sdkManager.cbDispatcher().searchDispatcher().register(this);
		sdkManager.command().startSearchLocalDevice();
		if(mView != null) {
			mView.onStartSearchingDevice();
		}
		// Starts the info poll at once; devices found later are picked up on later ticks.
		queryDeviceInfo();

		//注册配网SDK的验证码查询结果
		if (mCheckCodeQueryReceiver == null) {
			mCheckCodeQueryReceiver = new CheckCodeQueryBroadcastReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_OBTAIN_CHECKCODE);
			intentFilter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_STOP_QUERY_DEV_IN_WIFI);
			LocalBroadcastManager.getInstance(DorbevoApplication.get()).registerReceiver(mCheckCodeQueryReceiver, intentFilter);
			Log.e("checkCode", "register checkcode qurey");
		}
	}

	@Override
	public void stopSearchDevice() {
		setIsSearching(false);
		SdkManager sdkManager = Velravik.get().getDeviceSdk();
		// Unregistering here stops further onDeviceSearched calls before the cache is cleared
		// below.
		sdkManager.cbDispatcher().searchDispatcher().unregister();
		sdkManager.command().stopSearchLocalDevice();
		if(mOnSearchDeviceInfoResultBack != null && !mOnSearchDeviceInfoResultBack.isUnsubscribed()) {
			mOnSearchDeviceInfoResultBack.unsubscribe();
		}
		if(mView != null) {
			mView.onStopSearchingDevice();
		}
		// The next search starts again from an empty device list.
		DevInfoEntityCache.getInstance().clear();
		stopQueryDeviceIdInTargetWifi();
		if (mCheckCodeQueryReceiver != null) {
			LocalBroadcastManager.getInstance(DorbevoApplication.get()).unregisterReceiver(mCheckCodeQueryReceiver);
			mCheckCodeQueryReceiver = null;
		}
	}

	@Override
	public void onSearchError() {

	}

	@Override
	public void onDeviceSearched(int i, LocalDevice localDevice) {
		// Null devices and empty IDs are skipped, and an ID already cached gets no new bare entry
		// over the one the poll may have filled in.
		if(localDevice != null && !TextUtils.isEmpty(localDevice.getDevice_id())) {
			if(DevInfoEntityCache.getInstance().getDeviceInfoEntity(localDevice.getDevice_id()) == null) {
				DeviceInfoEntity devInfo = new DeviceInfoEntity();
				devInfo.setDeviceId(localDevice.getDevice_id());
				DevInfoEntityCache.getInstance().updateDevInfo(devInfo);
			}
		}
		Log.e(TAG, "onDeviceSearched: deviceId = " + (localDevice != null ? localDevice.getDevice_id() : null));
	}

	@Override
	public void onSearchCallback(String deviceId) {
		// Smart-link results feed the same cache as the local search; only an unseen ID gets a new
		// entry.
		if(DevInfoEntityCache.getInstance().getDeviceInfoEntity(deviceId) == null) {
			DeviceInfoEntity devInfo = new DeviceInfoEntity();
			devInfo.setDeviceId(deviceId);
			DevInfoEntityCache.getInstance().updateDevInfo(devInfo);
		}
		LogUtil.d("iotDevSearch", "onSearchCallback: deviceId = " + deviceId);
	}

	private void queryDeviceInfo() {
		LogUtil.d(TAG, "queryDeviceInfo");
		// Emits at 0 ms and then every 10 s; each tick asks the query model about every cached
		// device, and flatMap lets a slow reply overlap the next tick.
		mOnSearchDeviceInfoResultBack = Observable.interval(0, 10000, TimeUnit.MILLISECONDS)
				.flatMap(new Func1<Long, Observable<List<DeviceInfoEntity>>>() {
					@Override
					public Observable<List<DeviceInfoEntity>> call(Long aLong) {
						LogUtil.d(TAG, "onSearchDeviceInfoResultBack flatMap");
						return mQueryModel.obtainDeviceInfos(DevInfoEntityCache.getInstance().getDeviceInfoEntityList());
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<List<DeviceInfoEntity>>() {
					@Override
					public void call(List<DeviceInfoEntity> deviceInfoEntities) {
						// The reply is merged into the cache, and the re-read list is sorted and
						// shown only while a view is attached; otherwise the reply is dropped.
						if(mView != null) {
							LogUtil.d(TAG, "onSearchDeviceInfoResultBack");
							DevInfoEntityCache.getInstance().updateSearchDevList(deviceInfoEntities);
							List<DeviceInfoEntity> cacheList = DevInfoEntityCache.getInstance().getDeviceInfoEntityList();
							DevInfoEntityCache.getInstance().sortList(cacheList);
							mView.onSearchDeviceInfoResultBack(cacheList);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtil.d(TAG, "onSearchDeviceInfoResultBack throwable");
						// An error ends the interval stream, so polling restarts with a fresh tick
						// at 0 ms and the subscription field is replaced.
						queryDeviceInfo();
					}
				});
	}

	private void setIsSearching(boolean isSearching) {
		mIsSearching = isSearching;
	}

	private boolean isIsSearching() {
		return mIsSearching;
	}


	/**
	 * Non-static so it can call the presenter's Wi-Fi query methods; it is registered on the
	 * LocalBroadcastManager, so only broadcasts sent inside the app reach it.
	 */
	public class CheckCodeQueryBroadcastReceiver extends BroadcastReceiver {
		public static final String ACTION_OBTAIN_CHECKCODE = "ACTION_OBTAIN_CHECKCODE";
		public static final String ACTION_STOP_QUERY_DEV_IN_WIFI = "ACTION_STOP_QUERY_DEV_IN_WIFI";
		public static final String EXTRA_CHECK_CODE = "check_code"; //通过智联(查询设备的验证码)


		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("checkCode", "receive ");
			if (intent != null) {
				String action = intent.getAction(); //获取Action类型
				Log.e("checkCode", "action =  " + action);
				if (ACTION_OBTAIN_CHECKCODE.equals(action)) {
					String checkCode = intent.getStringExtra(EXTRA_CHECK_CODE); //通过智联的验证码可以查询到关联设备的ID
					Log.e("checkCode", "receive " + checkCode);
					// Each new check code restarts the Wi-Fi poll with that code.
					queryDeviceIdInTargetWifi(checkCode);
				} else if(ACTION_STOP_QUERY_DEV_IN_WIFI.equals(action)) {
					stopQueryDeviceIdInTargetWifi();
				}
			}
		}
	}

	/**
	 * Does nothing when no poll was started or it has already stopped.
	 */
	public void stopQueryDeviceIdInTargetWifi() {
		if(mSearchInTargetWifi != null && !mSearchInTargetWifi.isUnsubscribed()) {
			mSearchInTargetWifi.unsubscribe();
		}
	}

	/**
	 * Polls every 2 seconds, starting at once, until stopQueryDeviceIdInTargetWifi is called.
	 * A failed poll is skipped, and a new check code replaces the old polling.
	 */
	public void queryDeviceIdInTargetWifi(String checkCode) {
		stopQueryDeviceIdInTargetWifi();
		mSearchInTargetWifi = Observable.interval(0, 2000, TimeUnit.MILLISECONDS)
		.flatMap(new Func1<Long, Observable<GetWifiDevicesResult>>() {
			@Override
			public Observable<GetWifiDevicesResult> call(Long aLong) {
				return Velravik.get().getAirlinkService()
						.getDevicesInTargetWifi(1,
								GlobalPrefs.getPreferences(DorbevoApplication.mCtx).account(),
								checkCode)
						.onErrorResumeNext(Observable.<GetWifiDevicesResult>empty());
			}
		}).observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<GetWifiDevicesResult>() {
			@Override
			public void call(GetWifiDevicesResult getWifiDevicesResult) {
				// Only IDs missing from the cache are added; the 10-second info poll then queries
				// them.
				List<String> deviceIds = getWifiDevicesResult.getDeviceIdsInWifi();
				if (deviceIds != null && deviceIds.size() > 0) {
					for (String devId : deviceIds) {
						if (DevInfoEntityCache.getInstance().getDeviceInfoEntity(devId) == null) {
							DeviceInfoEntity devInfo = new DeviceInfoEntity();
							devInfo.setDeviceId(devId);
							DevInfoEntityCache.getInstance().updateDevInfo(devInfo);
						}
					}
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {

			}
		});
	}
}
