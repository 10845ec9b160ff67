package com.velravik.sdk.platform.message.system;

/**
 * The GetSysMsgList reply, under the name this package uses.
 */
public class GetSysMsgListResponseV5 extends com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5 {
}
