package com.velravik.sdk.netport;

import okhttp3.Request;

/**
 * Result callback of a NetPortTask.
 */
public interface NetPortResult {

    enum RESULT_TYPE {
        SUCCESS, FAILED, UNKNOWN
    }

    /**
     * Reports which port was probed for the given request, and how.
     */
    void onDetected(Request request, int port, RESULT_TYPE type);
}
