package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.DelDeviceSharerResponse;

/**
 * The type Del device sharer result.
 */
public class DelDeviceSharerResult extends PlatformApiResult<DelDeviceSharerResponse> {
    /**
     * Instantiates a new Del device sharer result.
     *
     * @param response the response
     */
    public DelDeviceSharerResult(DelDeviceSharerResponse response) {
        // No fields are filled from the response; success is read from the base result alone.
        super(response);
    }

    /**
     * Nothing to extract, so this is left empty on purpose.
     */
    @Override
    public void createBy(DelDeviceSharerResponse response) {

    }
}
