/*
 * Builds a list of timer tasks from the first byte array of device report data, five bytes per
 * task, with each slice parsed by SmartSocketTimeTask in order. taskList is assigned only after
 * the whole payload has been parsed. It stays unchanged for a null result, missing or empty byte
 * data, or a length that is not a multiple of five.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObtainSmartSocketTimeTaskResult extends IotReportCmdResult {
    /**
     * Size in bytes of one task record; the payload length must be a multiple of it.
     */
    private static final int BYTE_DATA_LENGTH = 5;

    private List<SmartSocketTimeTask> taskList;

    public ObtainSmartSocketTimeTaskResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        if(result == null){
            return;
        }
        List<byte[]> byteDatas = result.getByteDatas();
        if (byteDatas != null && !byteDatas.isEmpty()) {
            byte[] data = byteDatas.get(0);
            if (data.length % BYTE_DATA_LENGTH != 0) {
                return;
            }
            int start = 0;
            List<SmartSocketTimeTask> list = new ArrayList<>();
            // Example: 15 bytes give the slices [0,5), [5,10) and [10,15), which make three tasks.
            while (start < data.length) {
                int end = start + BYTE_DATA_LENGTH;
                SmartSocketTimeTask smartSocketTimeTask = new SmartSocketTimeTask();
                smartSocketTimeTask.parseBytesToTask(Arrays.copyOfRange(data, start, end));
                list.add(smartSocketTimeTask);
                start = end;
            }
            taskList = list;
        }
    }


    public List<SmartSocketTimeTask> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<SmartSocketTimeTask> taskList) {
        this.taskList = taskList;
    }



}
