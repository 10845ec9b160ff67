package com.dorbevo.camera.setting.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorbevo.R;
import com.dorbevo.camera.setting.SettingTestApp;
import com.dorbevo.camera.setting.view.IStorageView;
import com.velravik.sdk.Velravik;
import com.velravik.standin.CameraStandIn;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SettingTestApp.class)
public class StorageSettingTest {
    private final Map<String, Object[]> calls = new HashMap<>();
    private StoragePresenterImpl presenter;

    @Before
    public void setUp() {
        CameraStandIn.reset();
        presenter = new StoragePresenterImpl((IStorageView) Proxy.newProxyInstance(
                IStorageView.class.getClassLoader(), new Class<?>[]{IStorageView.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.put(method.getName(), args);
                        return null;
                    }
                }));
    }

    /** The application installs the SDK once per test; undo it so the next test can. */
    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    private Object[] await(String callback) {
        long end = System.currentTimeMillis() + 10000;
        while (!calls.containsKey(callback) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(callback + " not called; got " + calls.keySet(), calls.containsKey(callback));
        return calls.get(callback);
    }

    @Test
    public void loopRecordingIsReadBackFromTheCamera() {
        presenter.setLoopRecordStatus(CameraStandIn.TEST_CAMERA_ID, true);
        assertEquals("SUCCESS", await("notifySetLoopRecordingResult")[0]);
        presenter.getLoopRecordStatus(CameraStandIn.TEST_CAMERA_ID);
        assertEquals(true, await("notifyGetLoopRecordingSuccess")[0]);
    }

    @Test
    public void unknownCameraIsReportedOffline() {
        presenter.getSDCardCapacity("DBVNOTLISTED0001");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.warn_message_offline),
                await("notifyGetUseOfSpaceFailed")[0]);
    }
}
