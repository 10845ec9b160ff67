/*
 * Typed result for SetSleepStatusReponse with no fields of its own; createBy is empty and the
 * constructor does not call it.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSleepStatusReponse;

public class SetSleepStatusResult extends PlatformApiResult<SetSleepStatusReponse> {
    public SetSleepStatusResult(SetSleepStatusReponse reponse) {
        super(reponse);
    }

    @Override
    public void createBy(SetSleepStatusReponse reponse) {

    }

}
