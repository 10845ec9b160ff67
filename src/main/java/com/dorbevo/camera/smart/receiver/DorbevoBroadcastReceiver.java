/*
 * Broadcast receiver that, when constructed, creates a DorbevoBroadcastPresenter with itself as
 * the listener and keeps it in a public field.
 */
package com.dorbevo.camera.smart.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorbevo.camera.smart.receiver.listener.IDorbevoBroadcastListener;
import com.dorbevo.camera.smart.receiver.presenter.IDorbevoBroadcastPresenter;
import com.dorbevo.camera.smart.receiver.presenter.DorbevoBroadcastPresenter;

public class DorbevoBroadcastReceiver extends BroadcastReceiver implements IDorbevoBroadcastListener {

    /**
     * Typed by an interface that declares no methods, so callers holding this field cannot invoke
     * anything through it.
     */
    public IDorbevoBroadcastPresenter mDorbevoBroadcastPresenter;

    public DorbevoBroadcastReceiver() {
        mDorbevoBroadcastPresenter = new DorbevoBroadcastPresenter(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        "BROADCAST_KEY_DORBEVO_SERVICE_STATE".equalsIgnoreCase(intent.getAction());
    }
}
