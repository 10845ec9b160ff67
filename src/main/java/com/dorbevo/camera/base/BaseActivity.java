package com.dorbevo.camera.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.dorbevo.camera.account.activity.SignInActivity;
import com.dorbevo.camera.account.presenter.MyProfilePresenterImpl;
import com.dorbevo.camera.smart.push.jpush.bean.PushActiveMessageExtras;
import com.dorbevo.camera.util.DialogUtils;
import com.dorbevo.camera.util.preference.GlobalPrefs;

import java.util.HashSet;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The base of the app's screens: it keeps them on the activity stack, knows the signed-in account,
 * whether the screen is paused, and shows the loading dialog.
 */
public class BaseActivity extends Activity {
    /**
     * Only results with this code can lead to permissionsGranted; other codes pass through
     * untouched.
     */
    private static final int REQUEST_PERMISSIONS = 1000;
    /**
     * Screens created since the app started, by class name.
     */
    private static final Set<String> sLaunched = new HashSet<>();

    /**
     * Read once in onCreate; a sign-in while this screen lives does not update them.
     */
    protected String mUid;
    protected String mUserAccount;

    /**
     * Follows onNewIntent, unlike the intent the screen was created with.
     */
    private Intent mCurrentIntent;
    private boolean mPause;
    private boolean mFirstLaunch;
    private boolean mSlideable = true;
    private ProgressDialog mLoadingDialog;
    /**
     * Never set back to null, so each screen instance offers the dialog at most once.
     */
    private AlertDialog mForceLogoutDialog;
    /** The SDK's notice (ForceLogoutUtil) that the session ended: the account signed in on another phone. */
    private final BroadcastReceiver mForceLogoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showForceLogout();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before a subclass's own onCreate code, since that code calls super first.
        ActivityStack.instance().push(this);
        mCurrentIntent = getIntent();
        // add is true only for the first instance of a class name in the process.
        mFirstLaunch = sLaunched.add(getClass().getName());
        GlobalPrefs prefs = GlobalPrefs.getPreferences(this);
        mUid = prefs.getUid();
        mUserAccount = prefs.account();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mCurrentIntent = intent;
        // Keeps getIntent in step with getCurrentIntent.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPause = false;
        // Registered only while resumed, so only the screen in front shows the notice. The action
        // must match the one the SDK sends.
        LocalBroadcastManager.getInstance(this).registerReceiver(mForceLogoutReceiver, new IntentFilter("com.velravik.video.force_logout"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPause = true;
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mForceLogoutReceiver);
    }

    /**
     * Forced offline: one dialog for the calls that fail together; its confirm signs out as the
     * account screen does (the account stays offered at sign-in) and opens the sign-in screen.
     */
    private void showForceLogout() {
        // Further notices are dropped once the dialog exists, while the screen is closing, or when
        // no password is stored.
        if (mForceLogoutDialog != null || isFinishing() || TextUtils.isEmpty(GlobalPrefs.getPreferences(this).password())) {
            return;
        }
        mForceLogoutDialog = DialogUtils.showForceLogoutDialog(this, new DialogUtils.OnClickConfirmButtonListener() {
            // The left button only closes the dialog. The screen keeps its reference, so no second
            // dialog appears.
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
                signOut();
            }
        });
    }

    /**
     * Signs out of both backends as the account screen does; the account stays offered at sign-in.
     */
    protected void signOut() {
        // The presenter gets no view: only its logout observable is used.
        new MyProfilePresenterImpl(null).getLogoutObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        // Keeps the account but stores an empty second value, so sign-in offers
                        // the account again.
                        GlobalPrefs.getPreferences(BaseActivity.this).login(mUserAccount, "");
                        SignInActivity.toSignInActivity(BaseActivity.this, null);
                        // Only this screen is finished here.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes, so a showing dialog does not outlive the screen.
        hideLoading();
        ActivityStack.instance().remove(this);
        super.onDestroy();
    }

    public Intent getCurrentIntent() {
        return mCurrentIntent;
    }

    /**
     * True between onPause and onResume; false before the first pause.
     */
    public boolean isPause() {
        return mPause;
    }

    /**
     * True for the first screen of its kind since the app started.
     */
    public boolean isFirstLaunch() {
        return mFirstLaunch;
    }

    /**
     * Whether the screen may be slid away to go back.
     */
    public void setSlideable(boolean slideable) {
        mSlideable = slideable;
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        // No dialog for a screen that is closing.
        if (isFinishing()) {
            return;
        }
        // One dialog per screen, reused. Its cancelable flag is set again on every call.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.setCancelable(cancelable);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void keepScreenLongLight() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void clearKeepScreenLongLight() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Asks for the permissions not yet granted; permissionsGranted follows once all are.
     */
    public void requestPermission(String... permissions) {
        // If one permission is missing, the whole list is asked for again, granted ones included.
        // The answer arrives in onRequestPermissionsResult.
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_PERMISSIONS);
                return;
            }
        }
        permissionsGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // Any denial ends here, and no callback tells the screen.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        permissionsGranted();
    }

    /**
     * A hook for subclasses; it does nothing by default.
     */
    public void permissionsGranted() {
    }

    /**
     * A screen that shows an activity message pushed to the user overrides this.
     */
    public void showPushActiveMessage(PushActiveMessageExtras extras) {
    }
}
