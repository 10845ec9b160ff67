/*
 * Drives live video on ContentController for the platform's test camera through a VelravikPlayer.
 * The listener records each video MediaState it reports, so the tests can assert the order of
 * states. setUp signs in, loads the device list and gives the controller a DataSource holding the
 * cached device before it sets the listener; only onVideoStateChanged records anything. awaitState
 * pumps the main looper until the wanted state appears or time runs out.
 */
package com.velravik.player.content;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.TextureView;

import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.dorbevo.Start;
import com.dorbevo.camera.device.model.DeviceListModelImpl;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.CameraStandIn;
import com.velravik.standin.platform.PlatformStandIn;
import com.velravik.video.sdk.player.VelravikPlayer;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class ContentControllerTest {
    private final UniqueId id = new UniqueId.DeviceId(CameraStandIn.TEST_CAMERA_ID);
    /**
     * The listener writes to this list while awaitState and the assertions read it; a
     * copy-on-write list lets those reads run while a callback appends.
     */
    private final List<MediaState> states = new CopyOnWriteArrayList<>();
    private final ContentController controller = new ContentController();
    private VelravikPlayer player;

    @Before
    public void setUp() {
        // Resetting first undoes what an earlier test changed, such as the camera set offline in
        // offlineCameraFailsToStart, because this class has no tearDown.
        CameraStandIn.reset();
        Context context = RuntimeEnvironment.getApplication();
        // the camera as the device list loads it from the platform
        Start.storeSignedInAccount(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD);
        AccountService.getService().login(0, PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD,
                UserType.EMAIL, "", null, null, LoginDetect.CLOSE, "en").toBlocking().single();
        new DeviceListModelImpl().loadDevices().toBlocking().single();
        // The device comes from DeviceCache, so this line has to run after loadDevices above,
        // which fills that cache.
        controller.setSource(new DataSource<>(Collections.singletonList(
                DeviceCache.getInstance().getDevice(CameraStandIn.TEST_CAMERA_ID))), context);
        controller.setOnMediaStateChangedListener(new OnMediaStateChangedListener() {
            @Override
            public void onVideoStateChanged(UniqueId uniqueId, MediaState mediaState) {
                states.add(mediaState);
            }

            @Override
            public void onAudioStateChanged(UniqueId uniqueId, MediaState mediaState) {
            }

            @Override
            public void onCaptureStateChanged(UniqueId uniqueId, MediaState mediaState) {
            }

            @Override
            public void onTalkStateChanged(UniqueId uniqueId, MediaState mediaState) {
            }

            @Override
            public void onVideoRecordStateChanged(UniqueId uniqueId, MediaState mediaState) {
            }
        });
        player = new VelravikPlayer(context, new TextureView(context));
    }

    private void awaitState(MediaState state) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart, which is about 5 seconds, and idles the main
        // looper on each pass so posted callbacks run. On timeout it returns quietly and leaves
        // the assertEquals on the full list to report the missing state.
        for (int i = 0; i < 100 && !states.contains(state); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void liveVideoOfTheCameraPlaysAndStops() throws InterruptedException {
        controller.startVideo(id, 0, player);
        awaitState(MediaState.RUNNING);
        // No wait follows this call, so STOPPING, STOPPED and IDLE must already be recorded by the
        // time stopVideo returns.
        controller.stopVideo(id, 0, player, false, false, true);
        assertEquals(asList(MediaState.STARTING, MediaState.STARTED, MediaState.RUNNING,
                MediaState.STOPPING, MediaState.STOPPED, MediaState.IDLE), states);
    }

    @Test
    public void offlineCameraFailsToStart() throws InterruptedException {
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).setOnline(false);
        // The expected list shows that an offline camera still reports STARTED before START_FAIL,
        // and then IDLE, which is the state awaited.
        controller.startVideo(id, 0, player);
        awaitState(MediaState.IDLE);
        assertEquals(asList(MediaState.STARTING, MediaState.STARTED, MediaState.START_FAIL, MediaState.IDLE), states);
    }

    @Test
    public void commandFailingWithAnIoErrorIsLoggedNotThrown() {
        // a command's subscriber as the controllers use it, getting an error that is no device answer
        Observable.<Object>error(new IOException("timed out")).subscribe(new MediaController.DefaultSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
            }
        });
    }
}
