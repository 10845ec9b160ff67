package com.velravik.sdk.platform.response.message.v3;

/**
 * Same reply as the V5 message abstract.
 */
public class GetDevMsgAbstractResponse extends com.velravik.sdk.platform.response.v5.message.GetDevMsgAbstractResponse {
}
