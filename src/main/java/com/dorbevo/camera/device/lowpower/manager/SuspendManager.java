/*
 * Keeps one countdown per device id that, after about two minutes without a restart, asks the
 * platform to suspend a device that supports suspension and closes its command connection. Callers
 * get the per-id instance from getInstance, call startTime to begin or restart the countdown, and
 * call stopTime to drop it. The countdown runs on a java.util.Timer thread, which decrements count
 * once a second and, when count drops below zero, calls the static suspend and tears itself down.
 * closeAll and suspend are static and need no instance.
 */
package com.dorbevo.camera.device.lowpower.manager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.SetSuspendResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SuspendManager {

    private String id;

    /**
     * Number of one-second ticks before suspension; startTime resets count to this on every call.
     */
    private static final int COUNT_DEFAULT = 2 * 60;

    private int count = COUNT_DEFAULT;

    private TimerTask timerTask;
    private Timer timer;
    /**
     * Instances keyed by device id are created lazily in getInstance and never removed here, so
     * the same id always yields the same object.
     */
    private static volatile Map<String, SuspendManager> instances = new HashMap<>();

    public static SuspendManager getInstance(String id) {
        if (instances.get(id) == null)
            synchronized (SuspendManager.class) {
                if (instances.get(id) == null)
                    instances.put(id, new SuspendManager(id));
            }
        return instances.get(id);
    }

    private SuspendManager(String id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public interface TimeCount {
        void startTime(String mUID);
    }

    /**
     * Calling again while a countdown runs only resets count to 120, pushing suspension back, and
     * reuses the timer and task. A device for which isSuspend is false gets no countdown.
     */
    public void startTime() {
        final Device device = DeviceCache.getInstance().getDevice(id);
        if (!DeviceFeatureHelper.isSuspend(device))
            return;

        setCount(COUNT_DEFAULT);
        // The task captures the device looked up by the call that created it; later calls that
        // reuse the task do not replace that device.
        if (null == timerTask) {
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    count--;

                    // Starting from 120, count reaches 0 on the 120th tick and -1 on the 121st.
                    // The first tick comes after a one-second delay, so suspension comes about 121
                    // seconds after the last startTime.
                    if (count < 0) {
                        suspend(device, SuspendLevel.SUSPEND);
                        timerTask.cancel();
                        timer.cancel();
                        // Nulling both fields lets a later startTime build a fresh task and Timer,
                        // since a cancelled TimerTask cannot be scheduled again.
                        timerTask = null;
                        timer = null;
                        LogUtil.d("suspend", "id: " + id + ", Command end");
                        LogUtil.d("suspend", "id: " + id + ", suspend");
                    } else {
                        LogUtil.d("suspend", "id: " + id + ", Command time : " + count + "s");
                    }
                }
            };
        }
        if (null == timer) {
            timer = new Timer();
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * Cancels and forgets both the task and the timer, so the next startTime begins a full new
     * countdown.
     */
    public void stopTime() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static void closeAll() {
        Velravik.get().getDeviceSdk().command()
                .closeAllConn()
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse response) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * The setSuspend request and, for SUSPEND, the connection close each start on their own new
     * thread without waiting for each other, so they can finish in either order. Results and
     * errors of both are ignored.
     */
    public static void suspend(Device device, SuspendLevel level) {
        Velravik.get().getSuspendService()
                .setSuspend(1, device.getDeviceId(), level)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<SetSuspendResult>() {
                    @Override
                    public void call(SetSuspendResult setSuspendResult) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        if (SuspendLevel.SUSPEND == level) {
            Velravik.get().getDeviceSdk().command()
                    .closeConn(device.getCmdDeviceInfo())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse baseCmdResponse) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }
}
