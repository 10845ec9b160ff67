package com.velravik.sdk.platform.message.system;

/**
 * The SetSysMsgRead reply, under the name this package uses.
 */
public class SetSysMsgReadResponseV5 extends com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5 {
}
