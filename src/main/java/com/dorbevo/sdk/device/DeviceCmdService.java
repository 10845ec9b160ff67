/*
 * Wraps the DorbevoNative device API so that callers get callbacks on the main thread, with a wait
 * for the device connection before each per-device command. Each method from getSDcardRecordList
 * on first calls checkConn. checkConn polls the native connection state on an RxJava io thread for
 * up to WAIT_CONN_TIME_MILLIS, then reports 0 or -1 on the main thread. On -1 the method answers
 * its listener at once with -1 and a fallback payload and never reaches native code. Otherwise it
 * sends the native request with an inner callback that posts the result back through the
 * main-looper handler. Boolean switches travel to native code as 3 for on and 4 for off; enum
 * settings travel as their int values.
 */
package com.dorbevo.sdk.device;

import android.os.Handler;
import android.os.Looper;

import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.sdk.device.bean.AlarmSoundRequest;
import com.dorbevo.sdk.device.bean.AlertPlanItem;
import com.dorbevo.sdk.device.bean.DevAllSettings;
import com.dorbevo.sdk.device.bean.DevAllSettingsV2;
import com.dorbevo.sdk.device.bean.DeviceConnInfo;
import com.dorbevo.sdk.device.bean.FormatInfo;
import com.dorbevo.sdk.device.bean.ICRMode;
import com.dorbevo.sdk.device.bean.MotionDetectLevel;
import com.dorbevo.sdk.device.bean.PTZControlType;
import com.dorbevo.sdk.device.bean.RecordFragment;
import com.dorbevo.sdk.device.bean.SDCardInfo;
import com.dorbevo.sdk.device.bean.SoundDetectLevel;
import com.dorbevo.sdk.device.bean.SpeakerInfo;
import com.dorbevo.sdk.device.bean.WifiSingleInfo;
import com.dorbevo.sdk.device.listener.OnDeviceCardInfoListener;
import com.dorbevo.sdk.device.listener.OnDeviceFormatInfoListener;
import com.dorbevo.sdk.device.listener.OnICRModeListener;
import com.dorbevo.sdk.device.listener.OnMotionDetectLevelListener;
import com.dorbevo.sdk.device.listener.OnMotionDetectPlanListener;
import com.dorbevo.sdk.device.listener.OnSoundDetectLevelListener;
import com.dorbevo.sdk.device.listener.OnSoundDetectPlanListener;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.jni.DorbevoNative;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.dorbevo.sdk.listener.OnGetAlertPlanListener;
import com.dorbevo.sdk.listener.OnGetAllSettingsListener;
import com.dorbevo.sdk.listener.OnGetAllSettingsV2Listener;
import com.dorbevo.sdk.listener.OnGetFormatInfoListener;
import com.dorbevo.sdk.listener.OnGetSDCardInfoListener;
import com.dorbevo.sdk.listener.OnGetSDCardRecDayListener;
import com.dorbevo.sdk.listener.OnGetSdcardRecordListener;
import com.dorbevo.sdk.listener.OnGetSpeakerInfoListener;
import com.dorbevo.sdk.listener.OnGetStateListener;
import com.dorbevo.sdk.listener.OnGetTimeListener;
import com.dorbevo.sdk.listener.OnGetWifiSingleInfoListener;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Process-wide singleton that forwards device commands to DorbevoNative. Each command first waits
 * for the device connection, then sends the request and posts the native callback to the main
 * thread through handler.
 */
public class DeviceCmdService {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking. The private constructor makes this the only instance.
     */
    private static DeviceCmdService manage = new DeviceCmdService();

    /**
     * Upper bound, in milliseconds, on how long checkConn keeps polling before giving up. A
     * command against a device that never connects therefore reports -1 only after about ten
     * seconds, not at once.
     */
    private final int WAIT_CONN_TIME_MILLIS = 10000;

    /**
     * Set once in the constructor to a main-looper Handler and never replaced. Every native
     * callback below is posted through it, so listeners run on the main thread whichever thread
     * the native layer calls back on.
     */
    private Handler handler;

    /**
     * Private, so getInstance is the only way in. Passing Looper.getMainLooper() explicitly lets
     * the Handler be built even if the class is first loaded off the main thread.
     */
    private DeviceCmdService() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the single instance. checkConn also reaches isConnected through this method, which
     * is the same object as this.
     */
    public static DeviceCmdService getInstance() {
        return manage;
    }

    /**
     * Hands the whole list to the native layer in one synchronous call, with no connection wait
     * and no callback. The caller learns the outcome only later, through isConnected or checkConn.
     */
    public void connecDorbevoDevice(List<DeviceConnInfo> connList) {
        DorbevoNative.getInstance().connectDorbevoDeviceList(connList);
    }

    /**
     * Single-device form of the call above. It also returns without a result, so connection
     * success is seen only through isConnected or checkConn.
     */
    public void connecDorbevoDevice(DeviceConnInfo info) {
        DorbevoNative.getInstance().connectDorbevoDevice(info);
    }

    /**
     * Passes the uuid straight to native code on the caller's thread and returns nothing. No
     * connection check is made first, unlike the per-device commands further down.
     */
    public void deleteDevice(String uuid) {
        DorbevoNative.getInstance().nativeDeviceDelete(uuid);
    }

    /**
     * Synchronous query that runs on whatever thread calls it. Any native value other than 3
     * yields false. checkConn calls this repeatedly from its io thread.
     */
    public boolean isConnected(String uuid) {
        // native state 3 means the device is connected
        return DorbevoNative.getInstance().nativeDeviceIsConnected(uuid) == 3;
    }

    /**
     * Returns true only when the native call returns 0; every other return value becomes false. It
     * takes no uuid, so it acts on the native layer as a whole rather than on one device.
     */
    public boolean switchNetwork() {
        return DorbevoNative.getInstance().nativeDeviceSwitchNetwork() == 0;
    }

    /**
     * Does not call checkConn first, because it tears down connections instead of using one. Only
     * the completion is moved to the main thread.
     */
    public void destroyAllConn(final OnActionResultListener listener) {
        DorbevoNative.getInstance().nativeDeviceConnDestroyAll(new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                // The native callback may arrive on any thread, so the code is passed on through
                // handler. The listener is null-checked inside the runnable, so a null listener
                // simply drops the result.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(code);
                        }
                    }
                });
            }
        });
    }

    /**
     * Emits a single value: true as soon as isConnected reports connected, otherwise the outcome
     * of one last check after the wait. The callbacks below turn it into 0 for connected and -1
     * for not connected or an error. Every command method tests only code == -1. Each call builds
     * its own Observable, so concurrent commands each run a separate polling task.
     */
    public void checkConn(final String uuid, final OnActionResultListener listener) {
        Observable.create(new Observable.OnSubscribe<Boolean>(){
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // poll the connection state until connected or the wait time has passed
                long startTimes = System.currentTimeMillis();
                // A do-while, so an already connected device returns on the very first check. The
                // isConnected calls run back to back on the io scheduler thread, so the wait never
                // blocks the main thread.
                do {
                    if (getInstance().isConnected(uuid)) {
                        // Returns right after onNext without calling onCompleted. The Action1
                        // subscribers below react only to values and errors, so the single value
                        // is enough.
                        subscriber.onNext(true);
                        return;
                    }
                } while ( System.currentTimeMillis() - startTimes < WAIT_CONN_TIME_MILLIS);
                // One final check after the deadline, so a connection that completes during the
                // last pass still counts as success.
                subscriber.onNext(getInstance().isConnected(uuid));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            // Runs on the main thread because of observeOn(AndroidSchedulers.mainThread()).
            // Callers' onResult, and the native requests they then start, are therefore issued
            // from the main thread. true maps to 0 and false to -1.
            @Override
            public void call(Boolean connected) {
                if (listener != null) {
                    listener.onResult(connected ? 0 : -1);
                }
            }
        }, new Action1<Throwable>() {
            // Any exception thrown while polling ends up here. It is reported as -1, the same code
            // as a timeout, so callers cannot tell the two cases apart.
            @Override
            public void call(Throwable throwable) {
                DorbevoLog.e("wait conn exception");
                if (listener != null) {
                    listener.onResult(-1);
                }
            }
        });
    }

    /**
     * Fetches one day's recording fragments once the device is connected. dayTime is passed to
     * native code unchanged, with no conversion or range check here.
     */
    public void getSDcardRecordList(String uuid, long dayTime, OnGetSdcardRecordListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                // A -1 here can only come from checkConn, which emits only 0 or -1. The native
                // request is skipped, and the listener gets -1 with a null fragment array, so
                // callers must null-check fragments.
                if (code == -1) {
                    if (listener != null) {
                        listener.onGetSdcardRecordInfo(-1, null);
                    }
                } else {
                    // Runs on the main thread. The inner callback's code and fragments shadow the
                    // outer names, so the values passed on are the native ones, not the connection
                    // result.
                    DorbevoNative.getInstance().nativeDeviceSDRecords(uuid, dayTime, new OnGetSdcardRecordListener() {
                        @Override
                        public void onGetSdcardRecordInfo(final int code, final RecordFragment[] fragments) {
                            // Posted again because the thread of the native callback is not fixed
                            // here. code and fragments are final so the runnable can read them
                            // after this method has returned.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetSdcardRecordInfo(code, fragments);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Same wait-then-request shape as getSDcardRecordList, returning the whole DevAllSettings
     * object. If the connection wait fails, the listener gets code -1 with null settings.
     */
    public void getCamAllSettings(String uuid, final OnGetAllSettingsListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onGetAllSettings(-1, null);
                    }
                } else {
                    // The settings object is passed through as received. Nothing is cached here,
                    // so every call makes a fresh native request.
                    DorbevoNative.getInstance().nativeDeviceAllSettings(uuid, new OnGetAllSettingsListener() {
                        @Override
                        public void onGetAllSettings(final int code, final DevAllSettings settings) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Delivered on the main thread, so listeners may update UI
                                    // directly; a null listener drops the result silently.
                                    if (listener != null) {
                                        listener.onGetAllSettings(code, settings);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Separate entry point using nativeDeviceAllSettingsV2 and DevAllSettingsV2. Apart from those
     * types it behaves like getCamAllSettings, including the -1 and null result when the device
     * never connects.
     */
    public void getCamAllSettingsV2(String uuid, final OnGetAllSettingsV2Listener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onGetAllSettingsV2(-1, null);
                    }
                } else {
                    // The V2 request is sent only after checkConn has confirmed the connection,
                    // and its result goes back through handler like the others.
                    DorbevoNative.getInstance().nativeDeviceAllSettingsV2(uuid, new OnGetAllSettingsV2Listener() {
                        @Override
                        public void onGetAllSettingsV2(final int code, final DevAllSettingsV2 settings) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetAllSettingsV2(code, settings);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads a boolean switch. The native layer reports an int state, and only 3 becomes true, so 4
     * or any other value shows as off.
     */
    public void getCamRecordWithAudio(String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        // On connection failure false is reported together with -1. Callers should
                        // read the code first, because false alone does not mean the switch is
                        // off.
                        listener.onStateInfo(-1, false);
                    }
                } else {
                    // The native getter replies with a code and an int state, which the runnable
                    // below turns into the boolean form the caller's listener expects.
                    DorbevoNative.getInstance().nativeDeviceGetCamRecordWithAudio(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int code, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // Example: code 0 with state 3 gives (0, true), and code 0
                                        // with state 4 gives (0, false). A non-zero code is passed
                                        // through, and the boolean is still derived from state.
                                        listener.onStateInfo(code, state == 3);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Write side of the same switch. open is encoded as 3 and closed as 4, matching the 3 that
     * getCamRecordWithAudio reads back as true.
     */
    public void setCamRecordWithAudio(final String uuid, final boolean open, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // Example: open=true sends 3 and open=false sends 4. The native result code
                    // goes to the listener unchanged.
                    DorbevoNative.getInstance().nativeDeviceSetCamRecordWithAudio(uuid, open ? 3 : 4, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            // The result is posted to the main thread, where the listener is
                            // null-checked before use.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Getter for the LED switch. It uses the same state == 3 rule as getCamRecordWithAudio and
     * reports false with -1 on connection failure.
     */
    public void getLED(String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onStateInfo(-1, false);
                    }
                } else {
                    DorbevoNative.getInstance().nativeDeviceGetLED(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int code, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // true only for native state 3; the code is passed on as
                                        // received.
                                        listener.onStateInfo(code, state == 3);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * The outer callback names its parameter ret rather than code, but the behaviour matches the
     * other setters: -1 stops early, and any other value sends 3 or 4.
     */
    public void setLED(final String uuid, final boolean open, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int ret) {
                if (ret == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // open maps to 3 and closed to 4, the same values getLED treats as on and off.
                    DorbevoNative.getInstance().nativeDeviceSetLED(uuid, open ? 3 : 4, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Image rotation switch, read through nativeDeviceGetRotateImg. true means native state 3.
     */
    public void getRotateImg(String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onStateInfo(-1, false);
                    }
                } else {
                    DorbevoNative.getInstance().nativeDeviceGetRotateImg(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int code, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // Example: state 3 shows rotation as on; any other state,
                                        // including a state sent with a non-zero code, shows it as
                                        // off.
                                        listener.onStateInfo(code, state == 3);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends 3 to turn rotation on and 4 to turn it off, after the connection wait.
     */
    public void setRotateImg(final String uuid, final boolean open, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // The native call starts from the main thread, and its reply is posted back to
                    // the main thread before the caller sees it.
                    DorbevoNative.getInstance().nativeDeviceSetRotateImg(uuid, open ? 3 : 4, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Loop-recording switch getter. Both a connection failure and a native off state give false;
     * only the code tells them apart.
     */
    public void getLoopRecord(String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        // Fallback result: -1 and false, given without any native call.
                        listener.onStateInfo(-1, false);
                    }
                } else {
                    // Reached only when checkConn reported 0, so the native layer was seen as
                    // connected at the moment of the check.
                    DorbevoNative.getInstance().nativeDeviceGetLoopRecord(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int code, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onStateInfo(code, state == 3);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the loop-recording switch as 3 for on and 4 for off. getLoopRecord reads the same
     * encoding back.
     */
    public void setLoopRecord(final String uuid, final boolean open, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // The callback's code shadows the outer code, so the listener receives the
                    // native result, not the 0 from checkConn.
                    DorbevoNative.getInstance().nativeDeviceSetLoopRecord(uuid, open ? 3 : 4, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Sleep switch getter. true here and open=true in setSleep both correspond to native value 3.
     */
    public void getSleep(String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onStateInfo(-1, false);
                    }
                } else {
                    DorbevoNative.getInstance().nativeDeviceGetSleep(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int code, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // The state is converted on the main thread just before
                                        // delivery; only 3 yields true.
                                        listener.onStateInfo(code, state == 3);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Setter for the sleep switch, encoding open as 3 and closed as 4 after the connection wait.
     */
    public void setSleep(final String uuid, final boolean open, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // As with the other switch setters, no local state is updated; callers must
                    // call getSleep again to see the device's value.
                    DorbevoNative.getInstance().nativeDeviceSetSleep(uuid, open ? 3 : 4, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the ICR mode as an int and converts it with ICRMode.getICRMode. The mapping from int
     * to enum lives in ICRMode.
     */
    public void getIcr(String uuid, final OnICRModeListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        // On connection failure the listener still gets a non-null mode,
                        // ICR_MODE_DAY. Callers must rely on the -1 code rather than a null check
                        // to detect failure.
                        listener.onIcr(-1, ICRMode.ICR_MODE_DAY);
                    }
                } else {
                    // The native reply reuses OnGetStateListener, the same int-state callback the
                    // switch getters use.
                    DorbevoNative.getInstance().nativeDeviceGetIcr(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int code, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // Converted on the main thread; what the listener receives
                                        // for an unexpected state depends entirely on getICRMode.
                                        listener.onIcr(code, ICRMode.getICRMode(state));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * mode must be non-null, because getIntValue is called on it once the connection check has
     * succeeded, inside the main-thread callback.
     */
    public void setIcr(String uuid, final ICRMode mode, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // The enum's int value is what the native layer receives. A round trip depends
                    // on getICRMode in getIcr mapping that same int back.
                    DorbevoNative.getInstance().nativeDeviceSetIcr(uuid, mode.getIntValue(), new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the device's time settings as three values, a check mode, a float timezone and a
     * daylight-saving value, passed on as native code reports them.
     */
    public void getTime(String uuid, final OnGetTimeListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        // On failure all three values are zero, which could also be real settings,
                        // so -1 is the only reliable failure signal.
                        listener.onGetTime(-1, 0, 0.0f, 0);
                    }
                } else {
                    // The native callback type is the same as the caller's, so the inner listener
                    // exists only to post the result to the main thread.
                    DorbevoNative.getInstance().nativeDeviceGetTime(uuid, new OnGetTimeListener() {
                        @Override
                        public void onGetTime(final int code, final int checkmode, final float timezone, final int daylightsaving) {
                            // All four values are final so the runnable can read them after the
                            // native callback returns.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetTime(code, checkmode, timezone, daylightsaving);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * All three values go to native code unchanged. No range or validity check is done here, so
     * any validation is left to the native layer or the device.
     */
    public void setTime(String uuid, final int checkmode, final float timezone, final int daylightsaving, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // Called only after a successful connection check; the listener gets -1
                    // without this call when the wait fails.
                    DorbevoNative.getInstance().nativeDeviceSetTime(uuid, checkmode, timezone, daylightsaving, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Motion-tracking switch getter, following the same state == 3 rule as the other switches.
     */
    public void getMotionTrack(String uuid, final OnSwitchStateListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onStateInfo(-1, false);
                    }
                } else {
                    // Native reply with code and int state; the main-thread runnable derives the
                    // boolean.
                    DorbevoNative.getInstance().nativeDeviceGetMotionTrack(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int code, final int state) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // Example: (0, 3) gives (0, true); (0, 4) gives (0,
                                        // false).
                                        listener.onStateInfo(code, state == 3);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Motion-tracking setter. It sends 3 for on and 4 for off once the device is connected.
     */
    public void setMotionTrack(final String uuid, final boolean open, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // The native result code goes to the listener unchanged, on the main thread.
                    DorbevoNative.getInstance().nativeDeviceSetMotionTrack(uuid, open ? 3 : 4, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the level as an int and maps it with MotionDetectLevel.getMotionDetectLevel. Unlike
     * getIcr, the failure path passes null, so listeners must handle a null level.
     */
    public void getMotionDetectLevel(String uuid, final OnMotionDetectLevelListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        // Fallback of -1 with a null level, given without any native call.
                        listener.onMotionDetectInfo(-1, null);
                    }
                } else {
                    // The parameter is named level here, but it is the same int state the switch
                    // getters receive.
                    DorbevoNative.getInstance().nativeDeviceGetMotionDetectLevel(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int code, final int level) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // Mapping happens on the main thread just before delivery,
                                        // so the listener receives an enum value rather than the
                                        // raw int.
                                        listener.onMotionDetectInfo(code, MotionDetectLevel.getMotionDetectLevel(level));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * level must be non-null, because getIntValue is called on it once the connection check
     * succeeds.
     */
    public void setMotionDetectLevel(String uuid, final MotionDetectLevel level, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // The int from level.getIntValue() is what the device receives;
                    // getMotionDetectLevel is expected to map it back in the getter.
                    DorbevoNative.getInstance().nativeDeviceSetMotionDetectLevel(uuid, level.getIntValue(), new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Sound counterpart of getMotionDetectLevel. On connection failure the listener gets -1 with a
     * null level.
     */
    public void getSoundDetectLevel(String uuid, final OnSoundDetectLevelListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        // The listener's callback method is named OnSoundDetectLevelListener; it
                        // is invoked here with the -1 fallback.
                        listener.OnSoundDetectLevelListener(-1, null);
                    }
                } else {
                    // Same int-state native reply as the other getters, mapped on the main thread
                    // by SoundDetectLevel.getSoundDetectLevel.
                    DorbevoNative.getInstance().nativeDeviceGetSoundDetectLevel(uuid, new OnGetStateListener() {
                        @Override
                        public void onGetStateResult(final int code, final int level) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.OnSoundDetectLevelListener(code, SoundDetectLevel.getSoundDetectLevel(level));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the sound detection level as its int value. level must be non-null once the device is
     * connected.
     */
    public void setSoundDetectLevel(String uuid, final SoundDetectLevel level, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // The native result code is posted back unchanged; no local copy of the level
                    // is kept.
                    DorbevoNative.getInstance().nativeDeviceSetSoundDetectLevel(uuid, level.getIntValue(), new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the motion alert schedule as an AlertPlanItem array and hands it to the listener as
     * a List.
     */
    public void getMotionAlertPlan(String uuid, final OnMotionDetectPlanListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onMotionDetectPlanInfo(-1, null);
                    }
                } else {
                    // The native callback type OnGetAlertPlanListener differs from the caller's
                    // OnMotionDetectPlanListener, so the array-to-list conversion happens in the
                    // runnable below.
                    DorbevoNative.getInstance().nativeDeviceGetMotionAlertPlan(uuid, new OnGetAlertPlanListener() {
                        @Override
                        public void onGetAlertPlanInfo(final int code, final AlertPlanItem[] plans) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // A null array stays null rather than becoming an empty
                                        // list. Otherwise Arrays.asList wraps the array in a
                                        // fixed-size list, so listeners cannot add or remove items
                                        // from it.
                                        listener.onMotionDetectPlanInfo(code, plans == null ? null : Arrays.asList(plans));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Takes a List and converts it to the array the native call expects. A null planList is sent
     * as an empty array rather than null.
     */
    public void setMotionAlertPlan(String uuid, List<AlertPlanItem> planList, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // The length-0 default covers the null case. Example: a null list sends an
                    // empty array, and a three-item list sends a three-element array in list
                    // order.
                    AlertPlanItem[] plans = new AlertPlanItem[0];
                    if (planList != null) {
                        plans = new AlertPlanItem[planList.size()];
                        // Copies element references by index; the items themselves are shared with
                        // the caller's list, not cloned.
                        for (int i = 0; i < planList.size(); i++) {
                            plans[i] = planList.get(i);
                        }
                    }
                    // Sent only after the connection check, with the array built on the main
                    // thread from the list as it stands at that moment.
                    DorbevoNative.getInstance().nativeDeviceSetMotionAlertPlan(uuid, plans, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Sound alert schedule getter. It mirrors getMotionAlertPlan, including null rather than an
     * empty list on failure or a null native array.
     */
    public void getSoundAlertPlan(String uuid, final OnSoundDetectPlanListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onSoundDetectPlanInfo(-1, null);
                    }
                } else {
                    // Native reply arrives as an array; conversion to a List happens on the main
                    // thread.
                    DorbevoNative.getInstance().nativeDeviceGetSoundAlertPlan(uuid, new OnGetAlertPlanListener() {
                        @Override
                        public void onGetAlertPlanInfo(final int code, final AlertPlanItem[] plans) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // Null stays null; a non-null array becomes a fixed-size
                                        // list backed by that array.
                                        listener.onSoundDetectPlanInfo(code, plans == null ? null : Arrays.asList(plans));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Same list-to-array conversion as setMotionAlertPlan, sent through
     * nativeDeviceSetSoundAlertPlan; a null list becomes an empty array.
     */
    public void setSoundAlertPlan(String uuid, List<AlertPlanItem> planList, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // The empty-array default is kept when planList is null, so the native call
                    // never receives null from this path.
                    AlertPlanItem[] plans = new AlertPlanItem[0];
                    if (planList != null) {
                        plans = new AlertPlanItem[planList.size()];
                        for (int i = 0; i < planList.size(); i++) {
                            plans[i] = planList.get(i);
                        }
                    }
                    // Native result code is relayed to the main thread unchanged.
                    DorbevoNative.getInstance().nativeDeviceSetSoundAlertPlan(uuid, plans, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * V2 counterpart that uses nativeDeviceGetMotionAlertPlanV2. It reuses the same listener and
     * AlertPlanItem type, so callers get results of the same shape from both versions.
     */
    public void getMotionAlertPlanV2(String uuid, final OnMotionDetectPlanListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onMotionDetectPlanInfo(-1, null);
                    }
                } else {
                    // Only the native entry point differs from getMotionAlertPlan; the conversion
                    // and delivery steps are the same.
                    DorbevoNative.getInstance().nativeDeviceGetMotionAlertPlanV2(uuid, new OnGetAlertPlanListener() {
                        @Override
                        public void onGetAlertPlanInfo(final int code, final AlertPlanItem[] plans) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onMotionDetectPlanInfo(code, plans == null ? null : Arrays.asList(plans));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * V2 setter for the motion schedule. It builds the array the same way as setMotionAlertPlan:
     * null becomes empty, and otherwise items are copied in order.
     */
    public void setMotionAlertPlanV2(String uuid, List<AlertPlanItem> planList, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    AlertPlanItem[] plans = new AlertPlanItem[0];
                    if (planList != null) {
                        plans = new AlertPlanItem[planList.size()];
                        for (int i = 0; i < planList.size(); i++) {
                            plans[i] = planList.get(i);
                        }
                    }
                    // Sent through nativeDeviceSetMotionAlertPlanV2 once connected; the caller
                    // gets that call's result code.
                    DorbevoNative.getInstance().nativeDeviceSetMotionAlertPlanV2(uuid, plans, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * V2 sound schedule getter, with the same null handling and fixed-size list as
     * getSoundAlertPlan.
     */
    public void getSoundAlertPlanV2(String uuid, final OnSoundDetectPlanListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onSoundDetectPlanInfo(-1, null);
                    }
                } else {
                    // The V2 native getter replies with the same AlertPlanItem array type as the
                    // first version.
                    DorbevoNative.getInstance().nativeDeviceGetSoundAlertPlanV2(uuid, new OnGetAlertPlanListener() {
                        @Override
                        public void onGetAlertPlanInfo(final int code, final AlertPlanItem[] plans) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSoundDetectPlanInfo(code, plans == null ? null : Arrays.asList(plans));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * V2 sound schedule setter. It uses the same list-to-array conversion and null-to-empty rule
     * as the other plan setters.
     */
    public void setSoundAlertPlanV2(String uuid, List<AlertPlanItem> planList, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    AlertPlanItem[] plans = new AlertPlanItem[0];
                    if (planList != null) {
                        plans = new AlertPlanItem[planList.size()];
                        for (int i = 0; i < planList.size(); i++) {
                            plans[i] = planList.get(i);
                        }
                    }
                    // Native result code posted unchanged; a -1 seen here may come from the device
                    // as well as from the connection wait.
                    DorbevoNative.getInstance().nativeDeviceSetSoundAlertPlanV2(uuid, plans, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Wraps nativeDeviceGetSdCardInfo, whose listener type OnGetSDCardInfoListener differs from
     * the caller's OnDeviceCardInfoListener. The SDCardInfo object is forwarded as received.
     */
    public void getSdCardInfo(String uuid, final OnDeviceCardInfoListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        // Connection failure gives -1 with null info, so callers must null-check
                        // before reading card fields.
                        listener.onDeviceCardInfo(-1, null);
                    }
                } else {
                    // The inner listener adapts the native callback to the caller's listener
                    // interface and moves it onto the main thread.
                    DorbevoNative.getInstance().nativeDeviceGetSdCardInfo(uuid, new OnGetSDCardInfoListener() {
                        @Override
                        public void onGetSDCardInfo(final int code, final SDCardInfo info) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onDeviceCardInfo(code, info);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * The native request and the caller use the same listener type, so the inner anonymous
     * listener exists only to move the result onto the main thread.
     */
    public void getSpeakerInfo(String uuid, final OnGetSpeakerInfoListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onSpeakerInfo(-1, null);
                    }
                } else {
                    // Passing the caller's listener straight to native code would call it on the
                    // native callback thread; wrapping it keeps delivery on the main thread.
                    DorbevoNative.getInstance().nativeDeviceGetSpeakerInfo(uuid, new OnGetSpeakerInfoListener() {
                        @Override
                        public void onSpeakerInfo(final int code, final SpeakerInfo info) {
                            // info is final so the runnable can read it after the native callback
                            // has returned.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSpeakerInfo(code, info);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Unpacks the request's open, type, dur and times fields into separate native arguments. req
     * must be non-null. Its fields are read only when the connection check succeeds, so they carry
     * whatever values req holds at that moment.
     */
    public void setAlarmSound(String uuid, final AlarmSoundRequest req, OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // Each field goes to native code as it stands, with no range check here.
                    DorbevoNative.getInstance().nativeDeviceSetAlarmSound(uuid, req.open, req.type, req.dur, req.times, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads format information through nativeDeviceGetFormatInfo and forwards the FormatInfo
     * object; failure gives -1 with null.
     */
    public void getFormatInfo(String uuid, final OnDeviceFormatInfoListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        // Fallback of -1 and null info, given without contacting the device.
                        listener.onDeviceFormatInfo(-1, null);
                    }
                } else {
                    // The native listener type OnGetFormatInfoListener is adapted to the caller's
                    // OnDeviceFormatInfoListener inside the runnable.
                    DorbevoNative.getInstance().nativeDeviceGetFormatInfo(uuid, new OnGetFormatInfoListener() {
                        @Override
                        public void onGetFormatInfo(final int code, final FormatInfo info) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onDeviceFormatInfo(code, info);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches a WifiSingleInfo for the device. The same listener type serves both the native call
     * and the caller, and the wrapper only changes the thread.
     */
    public void getWifiSingleInfo(String uuid, final OnGetWifiSingleInfoListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        // Connection failure gives -1 with null info.
                        listener.onGetSingleInfo(-1, null);
                    }
                } else {
                    // Reached only after checkConn reported 0; the reply is posted to the main
                    // thread.
                    DorbevoNative.getInstance().nativeDeviceGetWifiSingleInfo(uuid, new OnGetWifiSingleInfoListener() {
                        @Override
                        public void onGetSingleInfo(final int code, final WifiSingleInfo info) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onGetSingleInfo(code, info);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the format command only after the connection is confirmed. The listener gets -1 if the
     * device never connects, and otherwise the native result code.
     */
    public void formatSdCard(String uuid, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        // No native call is made on this path, so nothing on the device is touched
                        // when the wait fails.
                        listener.onResult(-1);
                    }
                } else {
                    // The format request itself; its outcome reaches the caller only through the
                    // callback below.
                    DorbevoNative.getInstance().nativeDeviceFmtCard(uuid, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns an int array of recorded days. On failure the array is null, so callers must
     * null-check before iterating.
     */
    public void getSDcardRecDay(String uuid, final OnGetSDCardRecDayListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        // The fallback passes -1 with a null array through the same onResult
                        // method the native reply uses.
                        listener.onResult(-1, null);
                    }
                } else {
                    DorbevoNative.getInstance().nativeDeviceSDCardRecDay(uuid, new OnGetSDCardRecDayListener() {
                        @Override
                        public void onResult(final int code, final int[] recDays) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        // recDays is passed as the same array reference the native
                                        // callback supplied.
                                        listener.onResult(code, recDays);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends one control step encoded by type.getIntValue(). Each call waits for the connection on
     * its own, so rapid calls each start their own polling task.
     */
    public void ptzControl(String uuid, final PTZControlType type, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // type must be non-null, because its int value is read only after the
                    // connection check succeeds.
                    DorbevoNative.getInstance().nativeDevicePTZControl(uuid, type.getIntValue(), new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Passes the three strings to nativeDeviceUpgrade as they are. No null or empty check is made
     * here.
     */
    public void upgrade(String uuid, String firmwareVersion, String staticFirmwareVersion, String fileAddress, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // The listener receives the native result code on the main thread once the
                    // native layer calls back.
                    DorbevoNative.getInstance().nativeDeviceUpgrade(uuid, firmwareVersion, staticFirmwareVersion, fileAddress, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Factory reset command, sent only once checkConn reports the device connected. The caller
     * gets -1 if the wait fails.
     */
    public void factoryReset(String uuid, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // Result code is relayed unchanged through handler to the caller's listener.
                    DorbevoNative.getInstance().nativeDeviceFactoryReset(uuid, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * The connection is checked for uuid only. guuid is passed to the native call without any
     * check of its own.
     */
    public void unbindDevice(String uuid, String guuid, final OnActionResultListener listener) {
        checkConn(uuid, new OnActionResultListener() {
            @Override
            public void onResult(int code) {
                if (code == -1) {
                    if (listener != null) {
                        listener.onResult(-1);
                    }
                } else {
                    // Both identifiers go to nativeDeviceUnbindDevice unchanged, and the native
                    // result code is posted back to the main thread.
                    DorbevoNative.getInstance().nativeDeviceUnbindDevice(uuid, guuid, new OnActionResultListener() {
                        @Override
                        public void onResult(final int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onResult(code);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }
}
