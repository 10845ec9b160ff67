package com.velravik.sdk.platform.entity.v5;

/**
 * One entry of GetMsgStatusByDay's body list; no caller reads its fields yet.
 */
public class MsgFlagEntity {
}
