/*
 * Sorting with this comparator puts devices in rank order of their cloud state, lowest rank first.
 */
package com.dorbevo.camera.cloud.util;

import com.dorbevo.camera.cloud.bean.CloudDetailState;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;

import java.util.Comparator;

/**
 * Orders devices by cloud state: in service first, then near expiry, expired, not opened, not supported.
 */
public class CloudComparator implements Comparator<DeviceCloudInfo> {

    @Override
    public int compare(DeviceCloudInfo o1, DeviceCloudInfo o2) {
        // Ranks lie between 0 and Integer.MAX_VALUE, so the difference cannot overflow. A null
        // state sorts after every other state.
        return rank(o1.getCloudState()) - rank(o2.getCloudState());
    }

    private static int rank(CloudDetailState state) {
        if (state == null) {
            return Integer.MAX_VALUE;
        }
        switch (state) {
            case OPENED_NORMAL:
                return 0;
            case NEAR_EXPIRE:
                return 1;
            case HAS_EXPIRED:
                return 2;
            case NOT_OPEN:
                return 3;
            default:
                return 4;
        }
    }
}
