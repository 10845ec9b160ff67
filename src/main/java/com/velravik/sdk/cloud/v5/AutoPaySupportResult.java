/*
 * Reduces the auto-pay support response to one flag read through support().
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class AutoPaySupportResult extends PlatformApiResult<AutoPaySupportResponse> {
    public boolean mSupport;

    public AutoPaySupportResult(AutoPaySupportResponse autoPaySupportResponse) {
        super(autoPaySupportResponse);
        createBy(autoPaySupportResponse);
    }

    @Override
    public void createBy(AutoPaySupportResponse autoPaySupportResponse) {
        // A null response, a null body, or any state other than 1 (for example 0 or 2) all give
        // false.
        if (autoPaySupportResponse == null || autoPaySupportResponse.body == null || autoPaySupportResponse.body.state != 1) {
            mSupport = false;
        } else {
            mSupport = true;
        }
    }

    public boolean support() {
        return mSupport;
    }



}
