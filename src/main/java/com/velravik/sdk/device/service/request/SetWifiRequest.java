/*
 * Command request with no fields beyond those of BaseCmdRequest.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetWifiRequest extends BaseCmdRequest {
}
