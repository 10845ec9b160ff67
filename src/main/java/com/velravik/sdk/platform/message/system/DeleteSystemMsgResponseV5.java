package com.velravik.sdk.platform.message.system;

/**
 * The DeleteSystemMsg reply, under the name this package uses.
 */
public class DeleteSystemMsgResponseV5 extends com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5 {
}
