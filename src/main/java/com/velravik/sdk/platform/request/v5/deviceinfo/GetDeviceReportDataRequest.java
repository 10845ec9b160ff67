/*
 * Builds a GetDeviceReportData request whose body is a list of entries, each pairing one device ID
 * with a list of command IDs.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataRequest extends V5BaseRequest {
    /**
     * The constructor always replaces this empty list with its argument, so passing null leaves
     * body null.
     */
    List<RequestBody> body = new ArrayList<>();

    public GetDeviceReportDataRequest(int seq, List<RequestBody> body) {
        super("GetDeviceReportData", seq);
        this.body = body;
    }

    public static class RequestBody {
        String device_id;
        List<String> cmd_ids;

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setCmd_ids(List<String> cmd_ids) {
            this.cmd_ids = cmd_ids;
        }

    }
}
