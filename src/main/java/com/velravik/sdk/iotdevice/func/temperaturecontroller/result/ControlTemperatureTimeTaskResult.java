/*
 * Parses the reply to a command run into a list of TemperatureTimeTask entries: the constructor
 * hands the run result to the base class, and fillData, the overridden hook, splits the first byte
 * array into fixed 10-byte records with one task each.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ControlTemperatureTimeTaskResult extends IotRunResult{
    private List<TemperatureTimeTask> timeTasks;
    /**
     * Size of one task record; the payload must be an exact multiple of it.
     */
    private static final int BYTE_DATA_LENGTH = 10;//byte数组每组数据的长度


    public List<TemperatureTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<TemperatureTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }

    public ControlTemperatureTimeTaskResult(IotRunCmdResult run) {
        super(run);
    }

    @Override
    protected void fillData(IotRunCmdResult run) {
        if (run != null && run.getByteArgs() != null && !run.getByteArgs().isEmpty()) {
            List<byte[]> datas = run.getByteArgs();
            // Only the first array is read, and any later arrays are ignored.
            byte[] data = datas.get(0);
            // A payload whose length is not a multiple of 10, such as 25 bytes, is dropped whole
            // and timeTasks stays unset.
            if (data.length % BYTE_DATA_LENGTH != 0) {
                return;
            }
            List<TemperatureTimeTask> list = new ArrayList<>();
            // i steps through 0, 10, 20 and so on, so a 30-byte payload yields three tasks, each
            // parsed from its own copied slice.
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
