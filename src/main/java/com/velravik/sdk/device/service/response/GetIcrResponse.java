/*
 * Exposes the ICR mode as a raw int, which is 0 if unassigned.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetIcrResponse extends BaseCmdResponse {
    int mode;

    public int getMode() {
        return mode;
    }
}
