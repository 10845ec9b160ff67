/*
 * Parses defence-time tasks from a device report using the same scheme as the control result. The
 * first byte payload is split into BYTE_DATA_LENGTH-sized chunks, and each chunk is turned into a
 * HubDefenceTimeTask.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObtainDefenceTimeResult extends IotReportCmdResult {
    // 每个定时任务占 5 个字节
    private static final int BYTE_DATA_LENGTH = 5;

    private List<HubDefenceTimeTask> taskList;

    public ObtainDefenceTimeResult(GetDeviceReportDataResult data) {
        super(data);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult data) {
        if (data == null) {
            return;
        }
        List<byte[]> byteList = data.getByteDatas();
        if (byteList == null || byteList.isEmpty()) {
            return;
        }
        byte[] taskBytes = byteList.get(0);
        if (taskBytes.length % BYTE_DATA_LENGTH != 0) {
            return;
        }
        List<HubDefenceTimeTask> taskList = new ArrayList<>();
        for (int start = 0; start < taskBytes.length; ) {
            // The slice width is the literal 5 while the step uses BYTE_DATA_LENGTH. Both must
            // stay equal for the chunks to line up with task boundaries.
            byte[] temp = Arrays.copyOfRange(taskBytes, start, start + 5);
            HubDefenceTimeTask task = new HubDefenceTimeTask();
            task.parseBytesToTask(temp);
            taskList.add(task);
            start = start + BYTE_DATA_LENGTH;
        }
        this.taskList = taskList;
    }

    /**
     * Returns null whenever fillData returned early, and HubFunc stores that null into the extend
     * data as-is.
     */
    public List<HubDefenceTimeTask> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<HubDefenceTimeTask> taskList) {
        this.taskList = taskList;
    }
}
