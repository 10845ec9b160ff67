package com.dorbevo.camera.setting.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorbevo.camera.setting.SettingTestApp;
import com.dorbevo.camera.protocol.bean.DayNotificationsPlanPeriod;
import com.dorbevo.camera.protocol.bean.Week;
import com.dorbevo.camera.setting.security.presenter.NotificationsPresenterImpl;
import com.dorbevo.camera.setting.security.view.INotificationsView;
import com.velravik.sdk.Velravik;
import com.velravik.standin.CameraStandIn;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SettingTestApp.class)
public class NotificationsSettingTest {
    /** View callbacks by method name, with their arguments. */
    private final Map<String, Object[]> calls = new HashMap<>();
    private NotificationsPresenterImpl presenter;

    @Before
    public void setUp() {
        CameraStandIn.reset();
        presenter = new NotificationsPresenterImpl((INotificationsView) Proxy.newProxyInstance(
                INotificationsView.class.getClassLoader(), new Class<?>[]{INotificationsView.class},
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
    public void weekPlanAndDaySwitchAreReadBackFromTheCamera() {
        presenter.setWeekNotificationsPlan(CameraStandIn.TEST_CAMERA_ID, Arrays.asList(
                new DayNotificationsPlanPeriod(Week.Mon, 8 * 60, 18 * 60),
                new DayNotificationsPlanPeriod(Week.Sat, 0, 24 * 60)));
        assertEquals("SUCCESS", await("notifySetWeekNotificationsResult")[0]);
        presenter.setDayNotificationsSwitch(CameraStandIn.TEST_CAMERA_ID, Week.Fri, true);
        await("notifySetDayNotificationsSwitchResult");

        presenter.getWeekNotificationsPlan(CameraStandIn.TEST_CAMERA_ID);
        List<?> plans = (List<?>) await("notifyGetWeekNotificationsSuccess")[0];
        DayNotificationsPlanPeriod monday = (DayNotificationsPlanPeriod) plans.get(0);
        assertEquals(Week.Mon, monday.getWeek());
        assertEquals(18 * 60, monday.getEndTime());
        assertEquals(Week.Sat, ((DayNotificationsPlanPeriod) plans.get(1)).getWeek());
        presenter.getDayNotificationsSwitch(CameraStandIn.TEST_CAMERA_ID, Week.Fri);
        assertEquals(true, await("notifyGetDayNotificationsSwitchSuccess")[1]);
    }

    @Test
    public void offlineCameraIsReportedAsAFailure() {
        CameraStandIn.get(CameraStandIn.TEST_CAMERA_ID).online = false;
        presenter.getSleepStatus(CameraStandIn.TEST_CAMERA_ID);
        assertTrue(await("notifyGetSleepStateFailed")[0] != null);
    }
}
