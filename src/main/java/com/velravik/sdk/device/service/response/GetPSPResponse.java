/*
 * Command response with no fields beyond those of BaseCmdResponse.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetPSPResponse extends BaseCmdResponse {
}
