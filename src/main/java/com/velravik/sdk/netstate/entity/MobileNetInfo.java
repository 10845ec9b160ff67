/*
 * Snapshot of a mobile connection with its carrier, filled through the nested Builder, which also
 * writes the inherited type and ssid fields.
 */
package com.velravik.sdk.netstate.entity;

import com.velravik.sdk.netstate.constant.NetType;

public class MobileNetInfo extends BaseNetInfo {
    private String carrier;

    /**
     * Works on one instance from the start: builder() returns that same object, so later setter
     * calls still change it.
     */
    public static class Builder {
        private final MobileNetInfo info = new MobileNetInfo();

        public Builder setCarrier(String carrier) {
            info.carrier = carrier;
            return this;
        }

        public Builder setNetType(NetType type) {
            info.type = type;
            return this;
        }

        public Builder setSSid(String ssid) {
            info.ssid = ssid;
            return this;
        }

        public MobileNetInfo builder() {
            return info;
        }
    }
}
