/*
 * Gives subclasses one lazily built, non-cancelable progress dialog: loading shows it,
 * cancelLoading hides it, and onDestroy hides it before the activity goes away.
 */
package com.velravik.cloud.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Base of the cloud service screens: shows a wait dialog while they load.
 */
public class BaseActivity extends Activity {
    private ProgressDialog mLoadingDialog;

    protected void loading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        // The dialog is not shown while the activity is finishing, and not shown a second time
        // when it is already up.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void cancelLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        cancelLoading();
        super.onDestroy();
    }
}
