/*
 * Carries a channel number, a count and a list of BcInfo entries; checkNull rejects a missing list
 * or any entry whose own checkNull reports true.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.BcInfo;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.List;

public class SetBcRequest extends BaseCmdRequest {
    public int channelNo;
    public int bcCount;
    public List<BcInfo> bcInfos;

    /**
     * An empty list passes, bcCount is not compared with the list size, and a null element in the
     * list throws NullPointerException when its checkNull is called.
     */
    @Override
    public boolean checkNull() {
        if (bcInfos == null) {
            return true;
        }
        for (BcInfo bcInfo : bcInfos) {
            if (bcInfo.checkNull()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "SetBcRequest{" +
                "channelNo=" + channelNo +
                ", bcCount=" + bcCount +
                ", bcInfos=" + bcInfos +
                '}';
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }
}
