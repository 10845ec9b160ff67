/*
 * Splits the first byte array of a run-command response into eight-byte blocks and lets
 * SmartLightTimeTask parse each block into a timed task, kept in array order in timeTasks.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ControlLightTimeTaskResult extends IotRunResult {

    private List<SmartLightTimeTask> timeTasks;

    public List<SmartLightTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<SmartLightTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }

    public ControlLightTimeTaskResult(IotRunCmdResult iotRunCmdResult) {
        super(iotRunCmdResult);
    }

    @Override
    protected void fillData(IotRunCmdResult iotRunCmdResult) {
        List<byte[]> byteList = iotRunCmdResult.getByteArgs();
        if (byteList != null && !byteList.isEmpty()) {
            byte[] bytes = byteList.get(0);
            //每个定时任务由八个字节表示，字节长度为8的倍数时逐个解析
            if (bytes != null && bytes.length % 8 == 0) {
                // A fresh list is made only when the length is a multiple of eight: 24 bytes give
                // three tasks, an empty array gives an empty list, and 20 bytes leave timeTasks
                // null.
                timeTasks = new ArrayList<>();
                for (int i = 0; i < bytes.length; i += 8) {
                    // copyOfRange hands each task its own array of bytes i to i+7, so changes to
                    // taskBytes do not reach the shared array.
                    byte[] taskBytes = Arrays.copyOfRange(bytes, i, i + 8);
                    SmartLightTimeTask timeTask = new SmartLightTimeTask();
                    timeTask.parseBytesToTask(taskBytes);
                    timeTasks.add(timeTask);
                }
            }
        }

    }
}
