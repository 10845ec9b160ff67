package com.dorbevo.network.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.dorbevo.network.account.AccountService;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.BindDeviceResult;
import com.dorbevo.network.base.bean.entity.LoginResult;
import com.dorbevo.network.base.core.DorbevoServiceManager;
import com.dorbevo.network.base.utils.PrefsUtil;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sign-in and device list of the second backend through its services against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceServiceStandInTest {

    private Context mCtx;

    @Before
    public void setUp() {
        mCtx = RuntimeEnvironment.getApplication();
        PlatformStandIn.start();
        DorbevoServiceManager.getInstance().init(mCtx);
    }

    @After
    public void tearDown() {
        PlatformStandIn.reset();
    }

    @Test
    public void signInThenDeviceListOfTheSignedInUser() {
        assertEquals(StateCode.PASSWORD_ERROR.code, AccountService.getService()
                .login(PlatformStandIn.TEST_ACCOUNT, "wrong", "US", "1").toBlocking().single().getCode());
        // With no token stored yet, the list call is answered with TOKEN_EXPIRED.
        assertEquals(StateCode.TOKEN_EXPIRED.code, DeviceService.getService().getBindDevices(1, 20).toBlocking().single().getCode());

        LoginResult login = AccountService.getService()
                .login(PlatformStandIn.TEST_ACCOUNT, PlatformStandIn.TEST_PASSWORD, "US", "1").toBlocking().single().getData();
        // The uid and token must be stored before the bind and list calls, which are expected to
        // be made as this user.
        PrefsUtil.putString(mCtx, PrefsUtil.GLOBAL_PREFS_FILE_NAME, PrefsUtil.KEY_UID, login.getUid());
        PrefsUtil.putString(mCtx, PrefsUtil.GLOBAL_PREFS_FILE_NAME, PrefsUtil.KEY_TOKEN, login.getApi_token());
        // the camera binds itself to the user on this backend, then it is in the user's list
        DeviceService.getService().bindUser(login.getUid(), PlatformStandIn.TEST_CAMERA_ID, "", "", "", "IPC_100", "", 0).toBlocking().single();
        BaseResponse<BindDeviceResult> list = DeviceService.getService().getBindDevices(1, 20).toBlocking().single();

        assertEquals(StateCode.SUCCESS.code, list.getCode());
        // Page 1 with up to 20 devices holds the bound camera as its first entry.
        assertEquals(PlatformStandIn.TEST_CAMERA_ID, list.getData().getData().get(0).getUuid());
    }
}
