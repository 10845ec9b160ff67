package com.velravik.sdk.iotdevice.func.garagedoor.result;

import com.velravik.sdk.iotdevice.func.garagedoor.constant.GarageDoorState;

public class GetGarageDoorStateResult extends BaseGarageDoorResult {
    /**
     * Stays -1 unless the reply sets it; getGarageDoorState converts it afresh on each call.
     */
    private int status = -1;

    public GarageDoorState getGarageDoorState() {
        return GarageDoorState.getGarageDoorState(status);
    }
}
