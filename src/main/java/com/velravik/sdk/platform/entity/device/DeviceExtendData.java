package com.velravik.sdk.platform.entity.device;

import java.io.Serializable;

/**
 * Base of the per-kind data a Device carries beside its platform fields (lock, light, hub...).
 */
public abstract class DeviceExtendData implements Serializable {
}
