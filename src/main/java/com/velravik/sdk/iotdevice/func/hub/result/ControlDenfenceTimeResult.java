/*
 * Parses the task list echoed back by a defence-time control command. The first byte argument is
 * cut into 5-byte chunks, and each chunk becomes one HubDefenceTimeTask through parseBytesToTask.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ControlDenfenceTimeResult extends IotRunResult {

    private List<HubDefenceTimeTask> taskList;

    public ControlDenfenceTimeResult(IotRunCmdResult result) {
        super(result);
    }

    public List<HubDefenceTimeTask> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<HubDefenceTimeTask> taskList) {
        this.taskList = taskList;
    }

    @Override
    protected void fillData(IotRunCmdResult data) {
        List<byte[]> byteList = data.getByteArgs();
        if (byteList == null || byteList.isEmpty()) {
            return;
        }
        byte[] taskBytes = byteList.get(0);
        if (taskBytes.length % 5 != 0) {
            return;
        }
        List<HubDefenceTimeTask> taskList = new ArrayList<>();
        // Because the length is a multiple of 5, each slice is complete. For example, 10 bytes
        // give slices 0..4 and 5..9, which is two tasks, while 12 bytes give nothing.
        for (int start = 0; start < taskBytes.length; ) {
            byte[] temp = Arrays.copyOfRange(taskBytes, start, start + 5);
            HubDefenceTimeTask task = new HubDefenceTimeTask();
            task.parseBytesToTask(temp);
            taskList.add(task);
            start = start + 5;
        }
        this.taskList = taskList;
    }
}
