/*
 * Reuses the push package's GetMsgPushStatusResponse shape, adding no fields of its own.
 */
package com.velravik.sdk.platform.response.v5.message;

public class GetMsgPushStatusResponse extends com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse {
}
