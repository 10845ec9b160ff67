package com.dorbevo.sdk.device;

import android.os.Looper;

import com.dorbevo.sdk.device.bean.DeviceConnInfo;
import com.dorbevo.sdk.device.bean.SDCardInfo;
import com.dorbevo.sdk.device.listener.OnDeviceCardInfoListener;
import com.dorbevo.sdk.listener.OnActionResultListener;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.media.ShadowDorbevoNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowDorbevoNative.class)
public class DeviceCmdServiceTest {
    private static final String ID = CameraStandIn.TEST_CAMERA_ID;
    private CameraStandIn camera;

    @Before
    public void connect() {
        camera = CameraStandIn.get(ID);
        DeviceConnInfo info = new DeviceConnInfo();
        info.setUuid(ID);
        DeviceCmdService.getInstance().connecDorbevoDevice(info);
    }

    /** Runs the main looper until the answer has come (the connection check runs on io). */
    private static void await(AtomicInteger code) throws InterruptedException {
        // At most 200 rounds of 10 ms, about 2 s; on timeout it returns quietly and the caller's
        // assert on the code fails with MIN_VALUE.
        for (int i = 0; i < 200 && code.get() == Integer.MIN_VALUE; i++) {
            Thread.sleep(10);
            // Idling the main looper runs callbacks posted to it, which is how the answer reaches
            // the listener.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private SDCardInfo sdCardInfo() throws InterruptedException {
        final AtomicInteger code = new AtomicInteger(Integer.MIN_VALUE);
        final AtomicReference<SDCardInfo> info = new AtomicReference<>();
        DeviceCmdService.getInstance().getSdCardInfo(ID, new OnDeviceCardInfoListener() {
            @Override
            public void onDeviceCardInfo(int retcode, SDCardInfo data) {
                // The data is set before the code, so once await sees the code, the data is
                // already there.
                info.set(data);
                code.set(retcode);
            }
        });
        await(code);
        assertEquals(0, code.get());
        return info.get();
    }

    @Test
    public void sdCardInfoComesFromTheCamera() throws InterruptedException {
        SDCardInfo info = sdCardInfo();
        assertEquals(camera.sdSize / 1024, info.total);
        assertEquals(camera.sdFree / 1024, info.free);
    }

    @Test
    public void formattedCardReadsBackEmpty() throws InterruptedException {
        final AtomicInteger code = new AtomicInteger(Integer.MIN_VALUE);
        DeviceCmdService.getInstance().formatSdCard(ID, new OnActionResultListener() {
            @Override
            public void onResult(int result) {
                code.set(result);
            }
        });
        await(code);
        assertEquals(0, code.get());
        SDCardInfo info = sdCardInfo();
        // A formatted card still has a size, and all of it is free.
        assertTrue(info.total > 0);
        assertEquals(info.total, info.free);
    }
}
