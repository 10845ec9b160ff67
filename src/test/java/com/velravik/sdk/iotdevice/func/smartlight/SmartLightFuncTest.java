/*
 * Gets a SmartLightFunc from the IoT device service for a device built from only an id, a product
 * type and, for lights, the test camera as its hub. Two tests sign in, write through the func and
 * read back: one the power status, the other a timer task's brightness and colour. The third
 * checks that a camera's product type gets NotSupportFuncException instead of a func.
 */
package com.velravik.sdk.iotdevice.func.smartlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A smart light reached through the test camera as its hub, on the default test app's platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmartLightFuncTest {

    @After
    public void tearDown() {
        PlatformStandIn.reset();
    }

    private static Device device(String id, ProductType type) {
        Device device = new Device();
        device.setDeviceId(id);
        // This single product type decides whether a light func is given, as
        // cameraHasNoLightFunction shows with IPC.
        device.setProductTypes(Collections.singletonList(type));
        return device;
    }

    @Test
    public void lightSwitchedOnReadsBackOn() throws Exception {
        AccountService.getService().login(0, PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD, UserType.EMAIL,
                "", null, null, LoginDetect.CLOSE, "en").toBlocking().single();
        Device light = device("light-1", ProductType.SMART_LIGHT);
        // The light is tied to the platform's test camera id as its hub.
        light.setHubDeviceId(PlatformStandIn.TEST_CAMERA_ID);
        SmartLightFunc func = Velravik.get().getIotDeviceService().getSmartLightFunc(light);

        // The control call passes 1 and the read passes 2 as the first argument, and the read
        // still reports ON, the state the control call set.
        assertEquals(PowerStatus.ON, func.controlLightPowerStatus(1, PowerStatus.ON).toBlocking().single().getPowerStatus());
        assertEquals(PowerStatus.ON, func.obtainLightPowerStatus(2).toBlocking().single().getPowerStatus());
    }

    @Test
    public void timerTaskAtFullBrightnessInWhiteReachesTheLightUnchanged() throws Exception {
        AccountService.getService().login(0, PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD, UserType.EMAIL,
                "", null, null, LoginDetect.CLOSE, "en").toBlocking().single();
        Device light = device("light-1", ProductType.SMART_LIGHT);
        light.setHubDeviceId(PlatformStandIn.TEST_CAMERA_ID);
        SmartLightFunc func = Velravik.get().getIotDeviceService().getSmartLightFunc(light);
        SmartLightTimeTask task = new SmartLightTimeTask();
        task.setTaskAction(PowerStatus.ON);
        task.setBrightness(100);
        // Full white, 255 on each channel, at brightness 100. The assertions expect every value
        // back exactly, so the task is neither scaled nor clipped on its way to the light and
        // back.
        task.setColor(new LightColor(255, 255, 255));
        func.addLightTimeTask(1, task).toBlocking().single();

        // the task as the light keeps it: brightness 0x64, colour 0xFF 0xFF 0xFF
        SmartLightTimeTask kept = func.obtainLightTimeTask(2).toBlocking().single().getTimeTasks().get(0);
        assertEquals(100, kept.getBrightness());
        assertEquals(255, kept.getColor().getRed());
        assertEquals(255, kept.getColor().getGreen());
        assertEquals(255, kept.getColor().getBlue());
    }

    @Test
    public void cameraHasNoLightFunction() {
        try {
            Velravik.get().getIotDeviceService().getSmartLightFunc(device("cam-1", ProductType.IPC));
            // This is reached only if no exception was thrown; the empty catch is the passing
            // path.
            fail("a camera got a light function");
        } catch (NotSupportFuncException expected) {
        }
    }
}
