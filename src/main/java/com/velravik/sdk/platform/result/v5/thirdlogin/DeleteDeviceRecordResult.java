/*
 * Turns the response code of a device-record delete into a boolean, set by createBy during
 * construction and read back through deleteRecordSuccess().
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;

public class DeleteDeviceRecordResult extends PlatformApiResult<DeleteDeviceRecordResponse> {
    boolean deleteRecordSuccess;

    public DeleteDeviceRecordResult(DeleteDeviceRecordResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(DeleteDeviceRecordResponse response) {
       // Only code 0 counts as success: code 0 gives true, and code 1 gives false.
       deleteRecordSuccess = response.getCode()==0?true:false;
    }

    public boolean deleteRecordSuccess(){
        return deleteRecordSuccess;
    }
}
