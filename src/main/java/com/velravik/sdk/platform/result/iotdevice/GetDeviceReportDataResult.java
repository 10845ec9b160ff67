/*
 * Exposes one device's reported values as typed lists. createBy takes only the first data entry of
 * the first body item and keeps its int32, double, string and Base64 byte lists; getByteDatas
 * decodes the byte strings when asked.
 */
package com.velravik.sdk.platform.result.iotdevice;

import android.util.Base64;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataResult extends PlatformApiResult<GetDeviceReportDataResponse> {

    private List<Long> longDataList;
    private List<Double> doubleDataList;
    private List<String> stringDataList;
    private List<String> byteStringDataList;

    public GetDeviceReportDataResult(GetDeviceReportDataResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetDeviceReportDataResponse response) {

        // Expects response.body and the first device_data to be non-null; an empty body or an
        // empty device_data leaves every list null.
        if (response != null && response.body.size() > 0 && response.body.get(0).device_data.size() > 0) {
            GetDeviceReportDataResponse.Body.Data reportData = response.body.get(0).device_data.get(0);
            // The lists are assigned, not copied, so they are the same objects the response holds.
            longDataList = reportData.data_int32;
            doubleDataList = reportData.data_double;
            stringDataList = reportData.data_string;
            byteStringDataList = reportData.data_byte;
        }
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

    public List<byte[]> getByteDatas() {
        if (byteStringDataList != null) {
            // Builds a new list of decoded arrays on every call, using flag 0, the default Base64
            // mode. It returns null when no byte list was set.
            List<byte[]> byteDataList = new ArrayList<>();
            for (String base64str : byteStringDataList) {
                byte[] bytes = Base64.decode(base64str, 0);
                byteDataList.add(bytes);
            }
            return byteDataList;
        }
        return null;
    }

}
