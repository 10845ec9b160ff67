/*
 * The constructor calls createBy, which is empty, so nothing from the switch response is copied
 * into this object.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanSwitchResponse;

/**
 * @hide
 * 设置云卫士开关返回结果
 *
 */
public class SetSafeGuardPlanSwitchResult extends PlatformApiResult<SetSafeGuardPlanSwitchResponse> {

    public SetSafeGuardPlanSwitchResult(SetSafeGuardPlanSwitchResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(SetSafeGuardPlanSwitchResponse response) {

    }
}
