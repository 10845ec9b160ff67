/*
 * Decodes the first byte array of a device report into a list of timed light tasks, eight bytes
 * per task, each parsed by SmartLightTimeTask in array order.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObtainLightTimeTaskResult extends IotReportCmdResult {

    private List<SmartLightTimeTask> timeTasks;

    public List<SmartLightTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<SmartLightTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }

    public ObtainLightTimeTaskResult(GetDeviceReportDataResult reportDataResult) {
        super(reportDataResult);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult deviceReportDataResult) {
        List<byte[]> byteList = deviceReportDataResult.getByteDatas();
        if (byteList != null && !byteList.isEmpty()) {
            byte[] bytes = byteList.get(0);
            //每个定时任务由八个字节表示，字节长度为8的倍数时逐个解析
            if (bytes != null && bytes.length % 8 == 0) {
                // The list is built only for lengths divisible by eight: 16 bytes give two tasks,
                // zero bytes give an empty list, and 12 bytes leave timeTasks null.
                timeTasks = new ArrayList<>();
                for (int i = 0; i < bytes.length; i += 8) {
                    // Each block is copied out as bytes i to i+7, so every task gets an array of
                    // exactly eight bytes.
                    byte[] taskBytes = Arrays.copyOfRange(bytes, i, i + 8);
                    SmartLightTimeTask timeTask = new SmartLightTimeTask();
                    timeTask.parseBytesToTask(taskBytes);
                    timeTasks.add(timeTask);
                }
            }
        }
    }
}
