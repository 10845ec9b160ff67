/*
 * Converts a read-time update response into one SetReadTime per device, each holding the device id
 * and the per-device code from the body.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgReadTimeResponse;

import java.util.ArrayList;
import java.util.List;

public class SetDevMsgReadTimeResult extends PlatformApiResult<SetDevMsgReadTimeResponse> {

    /**
     * Null when the response body is null; otherwise it has one entry per body element, in the
     * same order.
     */
    List<SetReadTime> readTimes;

    public SetDevMsgReadTimeResult(SetDevMsgReadTimeResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(SetDevMsgReadTimeResponse response) {
        if (response.body != null) {
            // A fresh list on each call, so a repeated createBy replaces the earlier entries.
            readTimes = new ArrayList<>();
            List<SetDevMsgReadTimeResponse.Body> read = response.body;
            for (SetDevMsgReadTimeResponse.Body r : read) {
                SetReadTime setReadTime = new SetReadTime();
                setReadTime.code = r.code;
                setReadTime.device_id = r.device_id;
                readTimes.add(setReadTime);
            }
        }
    }

    public List<SetReadTime> getReadTimes() {
        return readTimes;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing result and can
     * only be created through one.
     */
    public class SetReadTime {
        String device_id;
        int code;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
