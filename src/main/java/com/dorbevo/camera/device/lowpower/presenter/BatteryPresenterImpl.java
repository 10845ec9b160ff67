/*
 * Fetches battery levels for battery-powered devices, turns them into a 0 to 100 percentage, hands
 * BatteryStatus lists to the view, and then repeats every three minutes on the main thread while
 * isLive is true. The platform path estimates charge from one batch result and keeps re-estimating
 * that same result. The device path asks the device itself and sends a new request each round.
 * onResume and onPause toggle isLive, which each delayed runnable checks before repeating, and
 * release only drops the view reference.
 */
package com.dorbevo.camera.device.lowpower.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.request.GetBatteryStatusRequest;
import com.velravik.sdk.device.service.response.GetBatteryStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.v5.BatteryInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceBatteryStatusResult;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.base.mvp.IBaseView;
import com.dorbevo.camera.device.lowpower.bean.BatteryStatus;
import com.dorbevo.camera.device.lowpower.view.IBatteryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BatteryPresenterImpl implements IBatteryPresenter {

    /**
     * Null when the constructor got a view that is not an IBatteryView, or after release; results
     * are then computed but not shown.
     */
    private IBatteryView iBatteryView;

    private Map<String, TimerTask> timerTaskMap = new HashMap<>();

    private Map<String, Timer> timerMap = new HashMap<>();

    /**
     * Checked by each delayed repeat; once it is false at fire time that loop ends, and onResume
     * does not restart it.
     */
    private boolean isLive;

    /**
     * Last quality recorded per device id by handleBatteryQuality, read by the per-second task
     * built in startTime.
     */
    private Map<String, Integer> qualityMap = new HashMap<>();

    /**
     * Repeat interval of 180000 ms, three minutes, shared by both polling paths.
     */
    private static final int REGULAR_TIME = 3 * 60 * 1000;

    public BatteryPresenterImpl(IBaseView iBaseView) {
        if (iBaseView instanceof IBatteryView)
            iBatteryView = (IBatteryView) iBaseView;
        isLive = true;
    }

    @Override
    public void getBatteryStatusFromPlatform(final List<String> ids) {
        // Only ids whose cached device supports a battery are sent; if none are left, no request
        // is made.
        List<String> ids_t = new ArrayList<>();
        for (String id : ids) {
            if (DeviceFeatureHelper.isSupportBattery(DeviceCache.getInstance().getDevice(id)))
                ids_t.add(id);
        }
        if (ids_t.size() == 0)
            return;
        // The request runs off the main thread and its result is delivered on it. An error is
        // dropped without retry, so no repeat loop starts.
        Velravik.get()
                .getDeviceInfoService()
                .getDeviceBatteryStatus(1001, ids_t)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDeviceBatteryStatusResult>() {
                    @Override
                    public void call(GetDeviceBatteryStatusResult getDeviceBatteryStatusResult) {
                        calculateCapacity(getDeviceBatteryStatusResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Main-looper handler that schedules the platform re-estimation loop.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each call reposts itself with the same result object, so later rounds reuse the old battery
     * figures and only the elapsed time grows. Every successful platform fetch starts its own
     * loop.
     */
    private void calculateCapacity(final GetDeviceBatteryStatusResult getDeviceBatteryStatusResult) {
        Log.d("battery", "calculateCapacity");
        List<BatteryInfo> list = getDeviceBatteryStatusResult.getBatteryInfos();
        List<BatteryStatus> statusList = new ArrayList<>();
        for (BatteryInfo batteryInfo : list) {
            long timeInterval = System.currentTimeMillis() - batteryInfo.getUpdateTime();
            // Estimated remaining charge: reported free capacity minus standby drain since the last update
            float amount = batteryInfo.getBatteryFree() - ((float) timeInterval / 3600 / 1000) * batteryInfo.getStandbyPower();
            int quality = 0;
            // A zero battery size leaves quality at 0 rather than dividing by it. With size 2000
            // and amount 1700 quality is 85, and an estimate drained below zero clamps to 0.
            if (0 != batteryInfo.getBatterySize()) {
                quality = (int) (amount * 100 / batteryInfo.getBatterySize());
                if (quality < 0) {
                    quality = 0;
                } else if (quality > 100) {
                    quality = 100;
                }
            }

            BatteryStatus batteryStatus = new BatteryStatus();
            batteryStatus.setDeviceId(batteryInfo.getDeviceId());
            batteryStatus.setQuality(quality);
            batteryStatus.setStandbyPower(batteryInfo.getStandbyPower());
            batteryStatus.setWorkPower(batteryInfo.getWorkPower());

            batteryStatus.setColor(handleBatteryQuality(batteryInfo.getDeviceId(), 9));

            statusList.add(batteryStatus);
        }

        if (null != iBatteryView)
            iBatteryView.showBatteryState(statusList);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLive)
                    calculateCapacity(getDeviceBatteryStatusResult);
            }
        }, REGULAR_TIME);
    }

    /**
     * Starts the repeating device query at the default three-minute interval.
     */
    @Override
    public void getBatteryStatusFromDevice(final String id) {
        getBatteryStatusFromDeviceRegular(id, REGULAR_TIME);
    }

    @Override
    public void getBatteryStatusFromDeviceRegular(final String id, final long timeMillis) {
        // Reads the device from the cache and queries channel 1 on the device directly; the result
        // arrives on the main thread.
        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance()
                .getDevice(id)
                .getCmdDeviceInfo();
        GetBatteryStatusRequest request = new GetBatteryStatusRequest();
        request.setChannelNo(1);
        Velravik.get().getDeviceSdk()
                .command()
                .getBatteryStatus(cmdDeviceInfo, request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetBatteryStatusResponse>() {
                    @Override
                    public void call(GetBatteryStatusResponse getBatteryStatusResponse) {
                        Log.d("battery", "success: " + getBatteryStatusResponse.isHas_battery_size());
                        int quality = 0;
                        if (0 != getBatteryStatusResponse.getBattery_size()) {
                            // Integer division truncates, so free 999 of size 1000 gives 99, not
                            // 100; a zero size leaves quality at 0.
                            quality = getBatteryStatusResponse.getBattery_free() * 100 / getBatteryStatusResponse.getBattery_size();
                            if (quality < 0) {
                                quality = 0;
                            } else if (quality > 100) {
                                quality = 100;
                            }
                        }

                        BatteryStatus batteryStatus = new BatteryStatus();
                        batteryStatus.setDeviceId(id);
                        batteryStatus.setQuality(quality);
                        // This path fills no power figures, so both are set to -1.
                        batteryStatus.setWorkPower(-1);
                        batteryStatus.setStandbyPower(-1);
                        batteryStatus.setColor(handleBatteryQuality(id, quality));
                        List<BatteryStatus> statusList = new ArrayList<>();
                        statusList.add(batteryStatus);

                        if (null != iBatteryView)
                            iBatteryView.showBatteryState(statusList);
                        // The next round is scheduled only after a success, so one failed request
                        // ends the loop. A timeMillis of zero or less makes this a single query.
                        new Handler(Looper.getMainLooper())
                                .postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isLive && timeMillis > 0)
                                            getBatteryStatusFromDeviceRegular(id, timeMillis);
                                    }
                                }, timeMillis);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("battery", "failure");
                    }
                });
    }

    @Override
    public void onResume() {
        isLive = true;
    }

    @Override
    public void onPause() {
        // Pending delayed repeats see isLive false and stop, and the per-id timers from startTime
        // are cancelled.
        isLive = false;
        if (null != timerMap && timerMap.size() > 0) {
            for (String key : timerMap.keySet()) {
                Timer timer = timerMap.get(key);
                timer.cancel();
                timerMap.remove(timer);
            }
        }
        if (null != timerTaskMap && timerTaskMap.size() > 0) {
            for (String key : timerTaskMap.keySet()) {
                TimerTask task = timerTaskMap.get(key);
                task.cancel();
                timerTaskMap.remove(task);
            }
        }
    }

    @Override
    public void release() {
        iBatteryView = null;
    }

    /**
     * Records quality under id in qualityMap and returns 1 for every input.
     */
    private int handleBatteryQuality(String id, int quality) {
        qualityMap.put(id, quality);
        return 1;
    }

    /**
     * Builds the id's task and Timer once each and fires every second after a one-second delay.
     * The task runs on the Timer's thread, not the main thread, and sends the last quality stored
     * in qualityMap for that id.
     */
    private void startTime(final String id) {
        TimerTask timerTask = timerTaskMap.get(id);
        if (null == timerTask) {
            timerTask = new TimerTask() {
                boolean isSet;

                @Override
                public void run() {
                    if (null != iBatteryView) {
                        List<BatteryStatus> statusList = new ArrayList<>();
                        BatteryStatus batteryStatus = new BatteryStatus();
                        batteryStatus.setQuality(qualityMap.get(id));
                        batteryStatus.setDeviceId(id);
                        isSet = !isSet;
                        statusList.add(batteryStatus);
                        iBatteryView.showBatteryState(statusList);
                    }
                }
            };
            timerTaskMap.put(id, timerTask);
        }
        Timer timer = timerMap.get(id);
        if (null == timer) {
            timer = new Timer();
            timer.schedule(timerTask, 1000, 1000);
            timerMap.put(id, timer);
        }
    }

    private int getColor(int color) {
        return DorbevoApplication.get().getResources().getColor(color);
    }

    /**
     * Cancels the id's task and Timer when present.
     */
    private void stopTime(String id) {
        if (null != timerTaskMap) {
            TimerTask timerTask = timerTaskMap.get(id);
            if (null != timerTask)
                timerTask.cancel();
        }
        if (null != timerMap) {
            Timer timer = timerMap.get(id);
            if (null != timer)
                timer.cancel();
        }
    }
}
