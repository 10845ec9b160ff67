package com.velravik.sdk.platform.message.system;

/**
 * The GetSysMsgAbstract reply, under the name this package uses.
 */
public class GetSysMsgAbstractResponseV5 extends com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5 {
}
