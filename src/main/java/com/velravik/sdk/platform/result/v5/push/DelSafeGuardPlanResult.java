/*
 * The constructor calls createBy, which reads nothing from the response, so the object carries
 * only base result state.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.DelSafeGuardPlanResponse;

/**
 * @hide
 * 删除云卫士返回信息
 *
 */
public class DelSafeGuardPlanResult extends PlatformApiResult<DelSafeGuardPlanResponse> {
    public DelSafeGuardPlanResult(DelSafeGuardPlanResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(DelSafeGuardPlanResponse response) {

    }
}
