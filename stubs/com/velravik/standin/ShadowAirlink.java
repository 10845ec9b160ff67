// Stands in for the smart-link sender of libVelravikSmartLink behind
// com.velravik.sdk.device.airlink.Airlink: the Wi-Fi details are "sent" to the stand-in cameras.
package com.velravik.standin;

import com.velravik.sdk.device.airlink.Airlink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Airlink.class)
public class ShadowAirlink {
    private boolean started;

    @Implementation
    protected boolean autoStart() {
        started = true;
        return true;
    }

    @Implementation
    protected boolean setSendInterval(long interval) {
        return started;
    }

    @Implementation
    protected boolean autoSetWifiInfo(byte[] buff) {
        return started && buff != null;
    }

    @Implementation
    protected boolean autoStop() {
        boolean wasStarted = started;
        started = false;
        return wasStarted;
    }
}
