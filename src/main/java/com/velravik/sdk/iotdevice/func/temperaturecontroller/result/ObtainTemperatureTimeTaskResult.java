/*
 * Turns a device report into a list of TemperatureTimeTask entries in the same way as a command
 * reply: the constructor passes the report to the base class, and fillData, the overridden hook,
 * cuts the report's first byte array into 10-byte records, one task each.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObtainTemperatureTimeTaskResult extends IotReportCmdResult {
    private List<TemperatureTimeTask> timeTasks;
    private static final int BYTE_DATA_LENGTH = 10;//byte数组每组数据的长度

    public List<TemperatureTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<TemperatureTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }

    public ObtainTemperatureTimeTaskResult(GetDeviceReportDataResult report) {
        super(report);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult report) {
        // With a null report, null byte data or an empty list, nothing is parsed and timeTasks
        // stays null.
        if (report != null && report.getByteDatas() != null && !report.getByteDatas().isEmpty()) {
            List<byte[]> datas = report.getByteDatas();
            byte[] data = datas.get(0);
            // The length must divide evenly by 10, so a 15-byte payload is skipped entirely rather
            // than parsing one task and dropping the tail.
            if (data.length % BYTE_DATA_LENGTH != 0) {

                return;
            }
            List<TemperatureTimeTask> list = new ArrayList<>();
            // For a 20-byte payload i takes 0 and then 10, giving two tasks from bytes 0–9 and
            // 10–19.
            for (int i = 0; i < data.length; ) {
                TemperatureTimeTask task = new TemperatureTimeTask();
                task.parseBytesToTask(Arrays.copyOfRange(data, i, i + BYTE_DATA_LENGTH));
                list.add(task);
                i = i + BYTE_DATA_LENGTH;
            }
            setTimeTasks(list);
        }
    }
}
