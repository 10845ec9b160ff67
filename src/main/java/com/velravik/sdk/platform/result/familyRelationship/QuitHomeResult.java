/*
 * Wraps a quit home reply as a PlatformApiResult. The constructor only hands the reply to the base
 * class, and createBy is empty, so no reply field is read.
 */
package com.velravik.sdk.platform.result.familyRelationship;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.familyrelationship.QuitHomeResponse;

/**
 * The reply carries nothing beyond the base result.
 */
public class QuitHomeResult extends PlatformApiResult<QuitHomeResponse> {
    public QuitHomeResult(QuitHomeResponse response) {
        super(response);
    }

    @Override
    public void createBy(QuitHomeResponse response) {
    }
}
