package com.dorbevo.camera.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorbevo.R;
import com.dorbevo.camera.util.preference.GlobalPrefs;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.standin.media.ShadowDanaPush;
import com.velravik.standin.media.ShadowDorbevoNative;
import com.velravik.standin.platform.PlatformStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.dorbevo.camera.account.activity.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in account: profile, nickname, portrait, password change and sign-out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountScreens.App.class, shadows = {ShadowDorbevoNative.class, ShadowDanaPush.class})
public class ManageAccountActivityTest {

    @Before
    public void setUp() {
        signIn(PlatformStandIn.TEST_PASSWORD);
    }

    @After
    public void tearDown() {
        PlatformStandIn.reset();
    }

    // Reads the alias the platform holds rather than the one the screen shows, so the tests prove
    // the change was sent.
    private static String alias() {
        return AccountService.getService().getUserInfo(1, PlatformStandIn.TEST_ACCOUNT).toBlocking().single().getUserInfo().getAlias();
    }

    @Test
    public void profileShowsTheAccountAndSignsOut() {
        ManageAccountActivity activity = Robolectric.buildActivity(ManageAccountActivity.class).setup().get();
        // Waits until the name label is filled, so the profile has loaded before sign-out is
        // tapped.
        await(() -> text(activity, R.id.tvName).length() > 0);

        tap(activity, R.id.btnSignOut);

        // Signing out must open the sign-in screen and leave an empty stored password.
        assertEquals(SignInActivity.class.getName(), nextName());
        assertEquals("", GlobalPrefs.getPreferences(context()).password());
    }

    @Test
    public void typedNickNameIsSet() {
        NickNameActivity activity = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        type(activity, R.id.etNickName, "Garden cam owner");
        tap(activity, R.id.btnDone);

        // The screen finishes itself once the nickname is saved, and the alias is read only after
        // that.
        await(activity::isFinishing);
        assertEquals("Garden cam owner", alias());
    }

    @Test
    public void emptyNickNameIsNotSet() {
        NickNameActivity activity = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        type(activity, R.id.etNickName, "");
        tap(activity, R.id.btnDone);

        // No looper is run before these checks, so the refusal is shown right after the tap. The
        // platform alias stays empty, as it was for the test account.
        assertEquals(activity.getString(R.string.account_empty), text(activity, R.id.tvResult));
        assertEquals("", alias());
    }

    @Test
    public void chosenPictureBecomesThePortrait() throws Exception {
        // A 4x4 black PNG in a temp file acts as the picked picture.
        File picture = File.createTempFile("portrait", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        SetPortraitActivity activity = Robolectric.buildActivity(SetPortraitActivity.class).setup().get();
        tap(activity, R.id.btnChoose);
        // Choose must start a GET_CONTENT request for a result; the test answers it with the
        // file's uri, as a picker would.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());

        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        await(activity::isFinishing);
        // This checks only that the platform now has a photo URL, not what the URL holds.
        assertNotNull(AccountService.getService().getUserInfo(1, PlatformStandIn.TEST_ACCOUNT).toBlocking().single().getUserInfo().getPhotoUrl());
    }

    @Test
    public void passwordIsChangedAndSignInFollows() {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity, R.id.etOldPassword, PlatformStandIn.TEST_PASSWORD);
        type(activity, R.id.etPassword, "Changed999");
        type(activity, R.id.etConfirmPassword, "Changed999");
        tap(activity, R.id.btnDone);

        // After the change the app must go to sign-in showing the password-changed message;
        // signing in with the new password then fails the test if the platform did not take it.
        SignInActivity signIn = next(SignInActivity.class);
        assertEquals(signIn.getString(R.string.account_password_changed), text(signIn, R.id.tvResult));
        signInPlatform("Changed999");
    }

    @Test
    public void wrongCurrentPasswordIsRefused() {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity, R.id.etOldPassword, "not-my-password");
        type(activity, R.id.etPassword, "Changed999");
        type(activity, R.id.etConfirmPassword, "Changed999");
        tap(activity, R.id.btnDone);

        // A wrong current password leaves the screen open with its message.
        assertEquals(activity.getString(R.string.account_password_wrong), text(activity, R.id.tvResult));
        assertTrue(!activity.isFinishing());
    }
}
