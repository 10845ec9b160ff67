package com.velravik.sdk.platform.entity.v3;

import java.io.Serializable;

/**
 * Body of a device share message.
 */
public class ShareMessage implements Serializable {
}
