/*
 * Extends BaseResponse with a list of Body entries, each a device_id with device_data records;
 * each Data record names a cmd_id and splits its values across four typed lists.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class GetDeviceReportDataResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public List<Data> device_data;

        public static class Data {
            public String cmd_id;
            public List<String> data_byte;
            public List<Double> data_double;
            /**
             * Named int32 yet typed Long, so values past the 32-bit range still fit without
             * overflow.
             */
            public List<Long> data_int32;
            public List<String> data_string;
        }
    }
}
