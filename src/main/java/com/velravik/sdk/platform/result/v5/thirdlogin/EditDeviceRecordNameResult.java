/*
 * Wraps the rename response by handing it to the base class only; the constructor does not call
 * createBy, whose body reads nothing anyway.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.EditDeviceRecordNameResponse;

public class EditDeviceRecordNameResult extends PlatformApiResult<EditDeviceRecordNameResponse>{


    public EditDeviceRecordNameResult(EditDeviceRecordNameResponse response) {
        super(response);
    }

    @Override
    public void createBy(EditDeviceRecordNameResponse response) {

    }
}
