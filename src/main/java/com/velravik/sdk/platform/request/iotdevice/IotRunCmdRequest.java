/*
 * Builds the IotRunCmd request, which runs one command on a device or sub-device. The constructor
 * stores the long, double and string argument lists as given, and Base64-encodes every byte array
 * into the string list arg_byte.
 */
package com.velravik.sdk.platform.request.iotdevice;

import android.util.Base64;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行命令
 */
public class IotRunCmdRequest extends V4BaseRequest {

    private Body body = new Body();

    public IotRunCmdRequest(int seq_id, String device_id, String cmd_id, String sub_dev_id,
                            List<Long> arg_int32_List, List<Double> arg_double_List,
                            List<String> arg_string_List, List<byte[]> arg_byte_List) {
        super("IotRunCmd", seq_id);
        body.device_id = device_id;
        body.cmd_id = cmd_id;
        body.sub_dev_id = sub_dev_id;
        // These three lists are stored by reference and may stay null, unlike arg_byte, which is
        // never null.
        body.arg_int32 = arg_int32_List;
        body.arg_double = arg_double_List;
        body.arg_string = arg_string_List;
        List<String> list = new ArrayList<>();
        // A null or empty arg_byte_List leaves list empty, so arg_byte becomes [] rather than
        // null.
        if (arg_byte_List != null && !arg_byte_List.isEmpty())
            for (byte[] bytes : arg_byte_List)
                list.add(Base64.encodeToString(bytes, Base64.DEFAULT));
        body.arg_byte = list;
    }

    public class Body {

        /**
         * 要执行的命令号
         */
        String cmd_id;
        /**
         * 长整型arg
         */
        List<Long> arg_int32;

        /**
         * double型arg
         */
        List<Double> arg_double;

        /**
         * 字符型arg
         */
        List<String> arg_string;
        /**
         * 字节型arg
         */
        List<String> arg_byte;

        /**
         * 设备ID
         */
        String device_id;

        /**
         * 子设备ID
         */
        String sub_dev_id;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
