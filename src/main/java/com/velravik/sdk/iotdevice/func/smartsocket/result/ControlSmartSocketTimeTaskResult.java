/*
 * Builds a list of timer tasks from the first byte argument of a run-command result. The bytes are
 * cut into five-byte records, and SmartSocketTimeTask parses each one in order. Within this class,
 * only fillData (the IotRunResult hook) and the setter write taskList.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ControlSmartSocketTimeTaskResult extends IotRunResult {


    private List<SmartSocketTimeTask> taskList;

    public List<SmartSocketTimeTask> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<SmartSocketTimeTask> taskList) {
        this.taskList = taskList;
    }


    public ControlSmartSocketTimeTaskResult(IotRunCmdResult iotRunCmdResult) {
        super(iotRunCmdResult);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        List<byte[]> byteArgs = result.getByteArgs();
        // With no byte arguments, taskList keeps its previous value, which is null for a fresh
        // object.
        if (byteArgs != null && !byteArgs.isEmpty()) {
            byte[] data = byteArgs.get(0);
            // each task occupies 5 bytes
            if (data.length % 5 != 0) {
                // A partial record stops parsing entirely, so taskList stays as it was. For
                // example, 12 bytes are rejected, while 10 bytes give the slices [0,5) and [5,10),
                // which make two tasks.
                return;
            }
            int start = 0;
            List<SmartSocketTimeTask> list = new ArrayList<>();
            while (start < data.length) {
                int end = start + 5;
                SmartSocketTimeTask smartSocketTimeTask = new SmartSocketTimeTask();
                smartSocketTimeTask.parseBytesToTask(Arrays.copyOfRange(data, start, end));
                list.add(smartSocketTimeTask);
                start = end;
            }
            taskList = list;
        }
    }

}
