// Stands in for the smart-link sender of libVelravikSmartLink behind
// com.velravik.sdk.device.airlink.Airlink: the Wi-Fi details are "sent" to the stand-in cameras,
// and the camera waiting for that Wi-Fi joins it.
package com.velravik.standin;

import com.velravik.sdk.device.airlink.Airlink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

    /** check code of a smart link -> the cameras that joined the Wi-Fi on hearing it */
    private static final Map<String, List<String>> JOINED = new ConcurrentHashMap<>();

    /**
     * The data is what the platform stand-in packed (check code, the Wi-Fi name and password, the
     * user's id); a camera waiting for that Wi-Fi hears it and joins.
     */
    @Implementation
    protected boolean autoSetWifiInfo(byte[] buff) {
        if (!started || buff == null) {
            return false;
        }
        String[] data = new String(buff, StandardCharsets.UTF_8).split("\n", -1);
        List<String> joined = new ArrayList<>();
        for (CameraStandIn camera : CameraStandIn.all()) {
            if (camera.join(data[1], data[2], data[3].isEmpty() ? null : data[3])) {
                joined.add(camera.deviceId);
            }
        }
        JOINED.put(data[0], joined);
        return true;
    }

    /** The cameras that joined on the smart link of this check code (what the platform reports). */
    public static List<String> joined(String checkCode) {
        List<String> ids = checkCode == null ? null : JOINED.get(checkCode);
        return ids == null ? new ArrayList<String>() : ids;
    }

    @Implementation
    protected boolean autoStop() {
        boolean wasStarted = started;
        started = false;
        return wasStarted;
    }
}
