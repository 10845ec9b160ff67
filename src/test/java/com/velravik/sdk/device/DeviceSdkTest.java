/*
 * Runs the device SDK's command calls against the camera held by CameraStandIn. The tests cover
 * reading base info, setting and then getting a channel name, receiving live video frames through
 * the callback dispatcher, a local firmware upgrade, a local search and a failure while offline.
 * openSdk resets the camera, opens the SDK and fills the one CmdDeviceInfo that every command test
 * passes. Tests that register with a dispatcher undo it in a finally block, so a failed wait
 * leaves no callback behind for later tests.
 */
package com.velravik.sdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.upgrade.Upgrade;
import com.velravik.standin.CameraStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceSdkTest {
    private final CmdDeviceInfo camera = new CmdDeviceInfo();

    @Before
    public void openSdk() {
        CameraStandIn.reset();
        // openSdk must return 0; any other result fails setup before the camera's fields are
        // filled.
        assertEquals(0, SdkManager.get().openSdk(RuntimeEnvironment.getApplication()));
        camera.setDevice_id(CameraStandIn.TEST_CAMERA_ID);
        camera.setDevice_type(DeviceType.IPC);
        camera.setLive_type(LiveType.NORMAL);
        camera.setDevice_name("admin");
        camera.setDevice_pass("admin");
        camera.setConnectWay(ConnectWay.CMD);
    }

    private GetBaseInfoRequest baseInfoRequest() {
        GetBaseInfoRequest request = new GetBaseInfoRequest();
        request.setCh_no(1);
        return request;
    }

    @Test
    public void getBaseInfoAnswersFromTheCamera() {
        // The free space is set on the camera before the request, so the 1234 asserted below can
        // only come from the camera's answer.
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).sdFree = 1234L;
        GetBaseInfoResponse response = SdkManager.get().command()
                .getBaseInfo(camera, baseInfoRequest()).toBlocking().single();
        assertEquals(0, response.getCode());
        assertEquals(1234L, response.getSdc_free());
    }

    @Test
    public void settingIsReadBack() {
        SetChannelNameRequest set = new SetChannelNameRequest();
        set.setCh_no(21);
        // The name is JSON text, and the get on the same channel 21 must return the identical
        // string, so nothing on the way may parse or reformat it.
        set.setChan_name("{\"value\":1}");
        SdkManager.get().command().setChannelName(camera, set).toBlocking().single();

        GetChannelNameRequest get = new GetChannelNameRequest();
        get.setCh_no(21);
        assertEquals("{\"value\":1}", SdkManager.get().command()
                .getChannelName(camera, get).toBlocking().single().getChan_name());
    }

    @Test
    public void liveVideoDeliversFrames() throws InterruptedException {
        // One frame is enough: the first callback opens the latch, and the test waits up to 5
        // seconds for it.
        final CountDownLatch frame = new CountDownLatch(1);
        SdkManager.get().cbDispatcher().videoDispatcher().register(CameraStandIn.TEST_CAMERA_ID,
                new OnVideoDataCallback() {
                    @Override
                    public void onRecieve(String deviceId, MsgType msgType, AvData data) {
                        frame.countDown();
                    }
                });
        StartVideoRequest start = new StartVideoRequest();
        start.setCh_no(1);
        SdkManager.get().command().startVideo(camera, start).toBlocking().single();
        try {
            assertTrue(frame.await(5, TimeUnit.SECONDS));
        } finally {
            SdkManager.get().cbDispatcher().videoDispatcher().unregisterAll(CameraStandIn.TEST_CAMERA_ID);
        }
    }

    @Test
    public void firmwareUpgradeReachesTheCamera() throws Exception {
        File rom = File.createTempFile("rom", ".bin");
        // A 1000-byte zero-filled file serves as the ROM; its content is never checked, only that
        // the whole file is reported sent.
        Files.write(rom.toPath(), new byte[1000]);
        final CountDownLatch sent = new CountDownLatch(1);
        Upgrade upgrade = SdkManager.get().command().upgradeManager()
                .create(CameraStandIn.TEST_CAMERA_ID, "2.0.0", UpgradeType.LOCAL, rom.getPath())
                .toBlocking().single();
        upgrade.setOnProgressListener((uploaded, total) -> {
            // Counts down only once uploaded reaches total, for example 1000 of 1000, and not on
            // partial progress reports.
            if (uploaded >= total) {
                sent.countDown();
            }
        });
        // The latch wait comes before confirmUpgrade, so the confirm is made only after the whole
        // file has been reported sent.
        upgrade.start().toBlocking().single();
        assertTrue(sent.await(5, TimeUnit.SECONDS));
        assertEquals(0, upgrade.confirmUpgrade().toBlocking().single().getErrorNo());
        // The camera's version becomes the "2.0.0" given to create, so the version passed at
        // creation is the one applied on confirm.
        assertEquals("2.0.0", CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).firmwareVersion);
    }

    @Test
    public void localSearchFindsTheCamera() throws InterruptedException {
        final CountDownLatch found = new CountDownLatch(1);
        SdkManager.get().cbDispatcher().searchDispatcher().register((errorNo, device) -> {
            // Only a result with error 0 and this camera's id opens the latch; other devices or
            // failed results from the search are ignored.
            if (errorNo == 0 && CameraStandIn.TEST_CAMERA_ID.equals(device.getDevice_id())) {
                found.countDown();
            }
        });
        try {
            assertEquals(0, SdkManager.get().command().startSearchLocalDevice());
            assertTrue(found.await(5, TimeUnit.SECONDS));
        } finally {
            SdkManager.get().command().stopSearchLocalDevice();
            SdkManager.get().cbDispatcher().searchDispatcher().unregister();
        }
    }

    @Test
    public void offlineCameraFailsWithItsCode() {
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setOnline(false);
        Throwable error = SdkManager.get().command().getBaseInfo(camera, baseInfoRequest())
                .materialize().toBlocking().first().getThrowable();
        assertTrue(error instanceof BaseCmdResponse);
        assertEquals(CameraStandIn.ERR_OFFLINE, ((BaseCmdResponse) error).getCode());
    }
}
