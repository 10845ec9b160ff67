/*
 * Holds one process-wide controller for two mutually exclusive native operations, local device
 * search and AP configuration, tracked in runState as idle, searching or configuring. Each start
 * method refuses while the other operation runs, stores its listener, and calls native code only
 * when leaving idle. The private synchronized callbacks searchCallback, errorCallback and
 * configAPSuccess forward results to the stored listeners. Every state change and callback locks
 * the instance.
 */
package com.velravik.video.jni;

import android.text.TextUtils;

public class DanaSmartLink {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile DanaSmartLink mInstance;

    private final static int RUN_STATE_IDEL = 0;
    private final static int RUN_STATE_LOCAL_SEARCHING = 1;
    private final static int RUN_STATE_AP_CONFIGING = 2;

    /**
     * Written only under the instance lock; isLocalSearching and isAPConfiging read it without the
     * lock.
     */
    private volatile int runState = RUN_STATE_IDEL;

    private SearchCallbackListener mSearchCallBackListener;

    private APConfigListener mAPConfigListener;

    private String mSsid = null;

    private String mPwd = null;

    static {
        System.loadLibrary("VelravikSmartLink");
    }

    private DanaSmartLink() {
    }

    public static DanaSmartLink getInstance() {
        if (mInstance == null) {
            synchronized (DanaSmartLink.class) {
                if (mInstance == null) {
                    mInstance = new DanaSmartLink();
                }
            }
        }
        return mInstance;
    }

    private void setSearchCallbackListener(SearchCallbackListener mSearchCallBackListener) {
        this.mSearchCallBackListener = mSearchCallBackListener;
    }

    private void removeSearchCallbackListener() {
        this.mSearchCallBackListener = null;
    }

    private void setAPConfigListener(APConfigListener mAPConfigListener) {
        this.mAPConfigListener = mAPConfigListener;
    }

    private void removeAPConfigListener() {
        this.mAPConfigListener = null;
    }

    private synchronized void searchCallback(String deviceInfo) {
        if (mSearchCallBackListener != null) {
            mSearchCallBackListener.onSearchCallback(deviceInfo);
        }
    }

    /**
     * Ends whichever operation is running, returns to idle, then calls that operation's error
     * method. While idle, nothing happens.
     */
    private synchronized void errorCallback(int errorCode) {
        if (runState == RUN_STATE_AP_CONFIGING) {
            runState = RUN_STATE_IDEL;
            if (mAPConfigListener != null) {
                mAPConfigListener.onAPConfigError();
            }
        } else if (runState == RUN_STATE_LOCAL_SEARCHING) {
            runState = RUN_STATE_IDEL;
            if (mSearchCallBackListener != null) {
                mSearchCallBackListener.onSearchError();
            }
        }
    }

    /**
     * Leaves runState at configuring, so stopAPConfigDevice is still needed before a search can
     * start.
     */
    private synchronized void configAPSuccess(String deviceInfo) {
        if (mAPConfigListener != null) {
            mAPConfigListener.onAPConfigSuccess(deviceInfo);
        }
    }

    public interface SearchCallbackListener {
        void onSearchCallback(String deviceInfo);

        void onSearchError();
    }

    public interface APConfigListener {
        void onAPConfigError();

        void onAPConfigSuccess(String deviceInfo);
    }

    public synchronized boolean startSearchDevices(SearchCallbackListener listener) {
        if (listener == null || runState == RUN_STATE_AP_CONFIGING) {
            return false;
        }
        setSearchCallbackListener(listener);
        // A call made while already searching only swaps in the new listener and returns true,
        // without restarting the native search.
        if (runState == RUN_STATE_LOCAL_SEARCHING) {
            return true;
        }
        // A non-zero native result leaves the state unchanged and returns false.
        int result = startSearch();
        if (result == 0) {
            runState = RUN_STATE_LOCAL_SEARCHING;
        }
        return result == 0 ? true : false;
    }

    public synchronized boolean stopSearchDevices() {
        if (runState == RUN_STATE_AP_CONFIGING) {
            return false;
        }
        // Calls native stopSearch even when idle, and its result is not checked.
        stopSearch();
        removeSearchCallbackListener();
        runState = RUN_STATE_IDEL;
        return true;
    }

    public synchronized boolean startAPConfigDevice(String ssid, String pwd, APConfigListener listener) {
        // An empty password is accepted; only null is refused.
        if (TextUtils.isEmpty(ssid) || pwd == null || listener == null) {
            return false;
        }
        if (runState == RUN_STATE_LOCAL_SEARCHING) {
            return false;
        }
        setAPConfigListener(listener);
        // While configuring, the new listener replaces the old one but ssid and pwd are ignored,
        // and the running configuration continues.
        if (runState == RUN_STATE_AP_CONFIGING) {
            return true;
        }
        mSsid = ssid;
        mPwd = pwd;
        int result = startAPConfig(ssid, pwd);
        if (result == 0)
            runState = RUN_STATE_AP_CONFIGING;
        return result == 0 ? true : false;
    }

    public synchronized boolean stopAPConfigDevice() {
        if (runState == RUN_STATE_LOCAL_SEARCHING) {
            return false;
        }
        // mAPConfigListener stays set after stopping, unlike the search listener, which
        // stopSearchDevices clears.
        stopAPConfig();
        mSsid = null;
        mPwd = null;
        runState = RUN_STATE_IDEL;
        return true;
    }

    public boolean isLocalSearching() {
        return runState == RUN_STATE_LOCAL_SEARCHING ? true : false;
    }

    public boolean isAPConfiging() {
        return runState == RUN_STATE_AP_CONFIGING ? true : false;
    }

    private native int startSearch();

    private native int stopSearch();

    private native int startAPConfig(String ssid, String pwd);

    private native int stopAPConfig();

}
