package com.velravik.analysis.google;

import android.util.Log;

/**
 * Analytics sink: events are written to the device log and sent nowhere.
 */
public class AnalysisCenter {
    private static final String TAG = "analysis";

    /**
     * An interface call: its name, result code and message, and how long it took (ms).
     */
    public static void reportInterfaceTime(String name, int code, String msg, long costTime) {
        // Written at info level only; costTime is logged as given, in milliseconds.
        Log.i(TAG, name + " code=" + code + " msg=" + msg + " cost=" + costTime);
    }
}
