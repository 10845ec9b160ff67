package com.velravik.analysis.google;

import com.velravik.sdk.utils.LogUtil;

/**
 * Analytics sink: events are written to the log and sent nowhere.
 */
public class AnalysisCenter {
    private static final String TAG = "analysis";

    /**
     * An interface call: its name, result code and message, and how long it took (ms).
     */
    public static void reportInterfaceTime(String name, int code, String msg, long costTime) {
        LogUtil.d(TAG, name + " code=" + code + " msg=" + msg + " cost=" + costTime);
    }
}
