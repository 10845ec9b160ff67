/*
 * The constructor calls createBy, but createBy is empty, so the object keeps only what the base
 * result stores.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanResponse;

/**
 * @hide
 * 设置云卫士返回结果
 *
 */
public class SetSafeGuardPlanResult extends PlatformApiResult<SetSafeGuardPlanResponse> {

    public SetSafeGuardPlanResult(SetSafeGuardPlanResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(SetSafeGuardPlanResponse response) {

    }
}
