package com.velravik.analysis.google;

import okhttp3.Request;
import okhttp3.Response;

public class AnalysisUtil {
    /**
     * Reports a platform request by its path with the response code, -1 when it got no response.
     */
    public static void reportExceptionResult(Request request, Response response) {
        // Cost is always passed as 0 here. request must not be null.
        AnalysisCenter.reportInterfaceTime(request.url().encodedPath(), response != null ? response.code() : -1,
                response != null ? response.message() : "no response", 0);
    }
}
