/*
 * Broadcast receiver that asks its UpdateShareDataPresenter to refresh the stored time gap when
 * the gap-time action arrives. The presenter later reports back through onUpdateGapTimeState with
 * 1 or 0.
 */
package com.dorbevo.camera.smart.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorbevo.camera.smart.receiver.listener.IUpdateShareDataListener;
import com.dorbevo.camera.smart.receiver.presenter.IUpdateShareDataPresenter;
import com.dorbevo.camera.smart.receiver.presenter.UpdateShareDataPresenter;

public class UpdateShareDataReceiver extends BroadcastReceiver implements IUpdateShareDataListener {

    public static final String ACTION_UPDATE_GAP_TIME = "com.dorbevo.update_gap_time";
    public IUpdateShareDataPresenter mUpdateShareDataPresenter;

    public UpdateShareDataReceiver() {
        // The presenter is created once per receiver instance, with this receiver as its listener.
        mUpdateShareDataPresenter = new UpdateShareDataPresenter(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent returns at once, before getAction would be called on it.
        if (null == intent) {
            return;
        }

        // Matching ignores case, so any capitalization of the action starts the refresh; every
        // other action is ignored.
        if (ACTION_UPDATE_GAP_TIME.equalsIgnoreCase(intent.getAction())) {
            if (null != mUpdateShareDataPresenter) {
                mUpdateShareDataPresenter.updateGapTime();
            }
        }
    }

    @Override
    public void onUpdateGapTimeState(int state) {

    }
}
