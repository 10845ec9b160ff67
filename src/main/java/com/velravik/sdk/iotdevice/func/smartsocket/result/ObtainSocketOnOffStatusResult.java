/*
 * Decodes channel power states from the long values in the device's report data. Each value is
 * read as 32 bits, lowest bit first. The first bit of the first value becomes the main status and
 * all later bits form the sub-channel list. setSubItemsCount then trims that list to the
 * configured channel count.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.List;

/**
 * iot设备通过设备上报形式获得的结果，比如，当前的开关状态
 */
public class ObtainSocketOnOffStatusResult extends IotReportCmdResult {
    private int itemNum;

    private PowerStatus chiefStatus;
    private List<PowerStatus> itemsStatus;

    public ObtainSocketOnOffStatusResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        synchronized (this) {
            // A null result or empty long data returns early and keeps any statuses left by an
            // earlier fill.
            if (result == null) {
                return;
            }
            List<Long> chiefStatus = result.getLongDatas();
            if (chiefStatus == null || chiefStatus.isEmpty()) {
                return;
            }
            itemsStatus = new ArrayList<>();
            long status = chiefStatus.get(0);
            // every bit of each value is one channel; the first one is the main power
            for (int i = 0; i < chiefStatus.size(); i++) {
                status = chiefStatus.get(i);
                int bit_size = 31;

                // Example: values [1, 2] give 64 statuses: ON followed by 31 OFF, then OFF, ON and
                // 30 OFF. After the first one is removed as the main status, 63 sub-statuses
                // remain.
                for (int j = 0; j <= bit_size; j++) {
                    long num = 1L << j;
                    num = status & num;
                    if (num != 0) {
                        itemsStatus.add(PowerStatus.ON);
                    } else {
                        itemsStatus.add(PowerStatus.OFF);
                    }
                }
            }
            this.chiefStatus = itemsStatus.remove(0);

        }
    }

    public PowerStatus getMainPowerStatus() {
        return chiefStatus;
    }

    public List<PowerStatus> getSubItemsStatus() {
        return itemsStatus;
    }

    public void setSubItemsCount(int count) {
        if(count < 0){
            return;
        }
        // A count below zero, or one not smaller than the list size, changes nothing. Otherwise
        // only the first count statuses are kept, as a subList view.
        if(itemsStatus == null || itemsStatus.size() <= count){
            return;
        }
        this.itemsStatus = itemsStatus.subList(0, count);
    }


}
