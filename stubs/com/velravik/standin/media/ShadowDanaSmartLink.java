// Stands in for the native smart link of com.velravik.video.jni.DanaSmartLink
// (libVelravikSmartLink): a Robolectric shadow that finds the on-line cameras of
// com.velravik.standin.CameraStandIn and sends a waiting camera its Wi-Fi through its access point.
package com.velravik.standin.media;

import com.velravik.standin.CameraStandIn;
import com.velravik.video.jni.DanaSmartLink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A search reports each on-line camera's id on a background thread, as the library's thread
 * does. An AP configuration succeeds for the camera that waits for the Wi-Fi it is given (the
 * camera joins it), else it fails.
 */
@Implements(DanaSmartLink.class)
public class ShadowDanaSmartLink {
    @RealObject
    private DanaSmartLink realObject;

    @Implementation
    protected int startSearch() {
        final List<String> ids = onlineCameras();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String id : ids) {
                    callback("searchCallback", String.class, id);
                }
            }
        }, "standin-smartlink").start();
        return 0;
    }

    @Implementation
    protected int stopSearch() {
        return 0;
    }

    @Implementation
    protected int startAPConfig(final String ssid, final String pwd) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (CameraStandIn camera : CameraStandIn.all()) {
                    if (camera.join(ssid, pwd, null)) {
                        callback("configAPSuccess", String.class, camera.deviceId);
                        return;
                    }
                }
                callback("errorCallback", int.class, -1);
            }
        }, "standin-apconfig").start();
        return 0;
    }

    @Implementation
    protected int stopAPConfig() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    private static List<String> onlineCameras() {
        List<String> ids = new ArrayList<>();
        try {
            Field field = CameraStandIn.class.getDeclaredField("CAMERAS");
            field.setAccessible(true);
            for (CameraStandIn camera : ((Map<String, CameraStandIn>) field.get(null)).values()) {
                if (camera.online) {
                    ids.add(camera.deviceId);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return ids;
    }

    private void callback(String name, Class<?> type, Object arg) {
        try {
            Method method = DanaSmartLink.class.getDeclaredMethod(name, type);
            method.setAccessible(true);
            method.invoke(realObject, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
