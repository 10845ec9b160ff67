package com.dorbevo.camera.smart.device.helper;

import com.dorbevo.network.base.bean.constant.ApiConstant;

/**
 * Cloud plan state of a Dorbevo device.
 */
public class DorbevoCloudHelper {

    /**
     * @param endTime the plan's end in seconds
     */
    public static boolean isOpenCloud(long endTime) {
        // endTime is converted from seconds to milliseconds. An end equal to now counts as closed,
        // and 0 is never open.
        return endTime * 1000L > System.currentTimeMillis();
    }

    public static boolean isSubscribeCloud(int status) {
        // Both subscribe states count as subscribed.
        return status == ApiConstant.CLOUD_STATE_SUBSCRIBE || status == ApiConstant.CLOUD_STATE_SUBSCRIBE_NOT_CALLBACK;
    }
}
