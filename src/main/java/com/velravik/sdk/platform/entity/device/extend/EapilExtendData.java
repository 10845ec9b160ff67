/*
 * Declares an empty Serializable type that does not extend DeviceExtendData.
 */
package com.velravik.sdk.platform.entity.device.extend;

import java.io.Serializable;

public class EapilExtendData implements Serializable {
}
