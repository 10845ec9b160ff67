/*
 * Decodes channel power states from the long arguments of a run-command result. Each value is read
 * as 32 bits, lowest bit first. The first bit becomes the main power status and the rest form the
 * sub-channel list. Callers then use setSubItemsCount to cut that list down to the real channel
 * count.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.result;

import android.util.Log;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

public class ControlSocketPowerResult extends IotRunResult {
    private int itemNum;

    private PowerStatus chiefStatus;
    private List<PowerStatus> itemsStatus;


    public ControlSocketPowerResult(IotRunCmdResult iotRunCmdResult) {
        super(iotRunCmdResult);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        synchronized (this) {
            List<Long> chiefStatus = result == null ? null : result.getLongArgs();
            if (chiefStatus != null && !chiefStatus.isEmpty()) {
                itemsStatus = new ArrayList<>();
                long status = chiefStatus.get(0);
                // every bit of each value is one channel; the first one is the main power
                for (int i = 0; i < chiefStatus.size(); i++) {
                    status = chiefStatus.get(i);
                    int bit_size = 31;

                    // Bits 32 to 63 of each long are never read. Example: a single argument 5
                    // (0b101) gives ON, OFF, ON, then 29 OFF, and the first ON becomes the main
                    // status.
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
                // Each value adds 32 entries, so the list is never empty here and removing index 0
                // cannot fail.
                this.chiefStatus = itemsStatus.remove(0);
            }
        }
        Log.e("SOCKET","chiefStatus : "+ chiefStatus);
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
        // A negative count, or a count not below the list size, leaves the list unchanged.
        // Otherwise the list becomes a subList view of its first count entries; for example, 31
        // entries with count 3 keep channels 1 to 3.
        if(itemsStatus == null || itemsStatus.size() <= count){
            return;
        }
        this.itemsStatus = itemsStatus.subList(0, count);
    }
}
