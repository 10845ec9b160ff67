package com.velravik.sdk.platform.entity.v3;

import java.io.Serializable;

/**
 * The parsed body of a pushed message; kinds with a structured body extend it.
 */
public class PushMsgBody implements Serializable {
}
