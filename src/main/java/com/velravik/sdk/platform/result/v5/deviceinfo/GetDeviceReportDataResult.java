/*
 * Flattens a device-report response into per-device objects whose command entries carry the
 * reported values as typed lists. The constructor hands the response to the base class and then
 * runs createBy. createBy builds a fresh list of DeviceReportData, one per response body, each
 * holding one CmdData per entry of that body's device_data. CmdData keeps byte values as the
 * base64 strings received and decodes them only when getByteDatas is called, so each call returns
 * a new list of arrays.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import android.util.Base64;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceReportDataResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataResult extends PlatformApiResult<GetDeviceReportDataResponse> {

    /**
     * Replaced with a new list on every createBy call, so after construction it is never null; it
     * is empty when the response body list is null.
     */
    List<DeviceReportData> deviceReportDatas;

    public GetDeviceReportDataResult(GetDeviceReportDataResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceReportDataResponse v5Response) {
        // Created before the null check so that a response without bodies leaves an empty list
        // rather than null.
        deviceReportDatas = new ArrayList<>();
        List<GetDeviceReportDataResponse.Body> v5Bodys = v5Response.body;
        if (v5Bodys == null) {
            return;
        }
        for (GetDeviceReportDataResponse.Body body : v5Bodys) {
            DeviceReportData data = new DeviceReportData();
            data.device_id = body.device_id;
            // Added before its command list is built; the same object is given cmdDatas
            // afterwards, so the entry already in the list sees that assignment.
            deviceReportDatas.add(data);
            List<GetDeviceReportDataResponse.Body.Data> device_datas = body.device_data;
            List<DeviceReportData.CmdData> cmdDatas = new ArrayList<>();
            // A body without device_data still gets an empty, non-null command list, so
            // getCmdDatas on any built entry never returns null.
            if (device_datas == null) {
                data.cmdDatas = cmdDatas;
                continue;
            }
            for (GetDeviceReportDataResponse.Body.Data device_data : device_datas) {
                DeviceReportData.CmdData cmdData = new DeviceReportData.CmdData();
                cmdData.cmdId = device_data.cmd_id;
                // The response lists are assigned by reference, not rebuilt; any of these typed
                // lists is null when the matching response field is absent.
                cmdData.byteStringDataList = device_data.data_byte;
                cmdData.doubleDataList = device_data.data_double;
                cmdData.longDataList = device_data.data_int32;
                cmdData.stringDataList = device_data.data_string;
                cmdDatas.add(cmdData);
            }
            data.cmdDatas = cmdDatas;
        }
    }

    public List<DeviceReportData> getDeviceReportDatas() {
        return deviceReportDatas;
    }

    public static class DeviceReportData {
        private String device_id;
        private List<CmdData> cmdDatas;

        public String getDevice_id() {
            return device_id;
        }

        public List<CmdData> getCmdDatas() {
            return cmdDatas;
        }

        public static class CmdData {
            private String cmdId;//指令ID
            private List<String> byteStringDataList;//回报数据(字节数组),base64编码格式
            private List<Double> doubleDataList;//回报数据(DOUBLE类型)
            private List<Long> longDataList;//回报数据(LONG类型)
            private List<String> stringDataList;//回报数据(STRING类型)

            public String getCmdId() {
                return cmdId;
            }

            public List<Double> getDoubleDatas() {
                return doubleDataList;
            }

            public List<String> getStringDatas() {
                return stringDataList;
            }

            public List<Long> getLongDatas() {
                return longDataList;
            }

            /**
             * 解码后的真实二进制数据
             */
            public List<byte[]> getByteDatas() {
                // Stays null when no byte values were received, so callers must tell null (no byte
                // data) apart from an empty list.
                List<byte[]> byteDataList = null;
                if (byteStringDataList != null) {
                    byteDataList = new ArrayList<>();
                    for (String byteData : byteStringDataList) {
                        // Android's Base64.decode throws IllegalArgumentException on malformed
                        // input, which propagates out of this getter; each string becomes one byte
                        // array, in the same order.
                        byteDataList.add(Base64.decode(byteData, Base64.DEFAULT));
                    }
                }
                return byteDataList;
            }
        }
    }
}
