/*
 * Extends BaseResponse with a list of Body entries, each keyed by a device_id string and carrying
 * class_code, two config strings and a list of DeviceCmd records. DeviceCmd sits directly under
 * the response class, so code can refer to a command without going through Body.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class GetDeviceCmdResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public String class_code;
        public String device_config;
        public String product_config;
        public List<DeviceCmd> device_cmds;
    }

    /**
     * One command a device supports, with its argument kinds, values and restrictions.
     */
    public static class DeviceCmd {
        /**
         * Each command has a class_code of its own, separate from the one on the enclosing Body.
         */
        public String class_code;
        public int cmd_type;
        public String cmd_id;
        public String arg_type;
        public String arg_value;
        public String arg_value_restrict;
    }
}
