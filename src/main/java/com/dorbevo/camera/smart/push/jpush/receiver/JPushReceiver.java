package com.dorbevo.camera.smart.push.jpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.dorbevo.camera.smart.push.jpush.helper.DorbevoJPushMsgHelper;
import com.dorbevo.camera.smart.service.DorbevoService;

/**
 * The app's receiver of the Dorbevo backend's push channel: each pushed message goes on inside the
 * app as BROADCAST_KEY_RECEIVE_JG_PUSH, which DorbevoService turns into its notification.
 */
public class JPushReceiver extends BroadcastReceiver {

    /**
     * The pushed JSON is only re-wrapped here; reading its code and building the notification
     * happen after the local broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = new Bundle();
        // A missing extra puts null in the bundle, which getJPushMsgGode turns into UNKNOWN.
        bundle.putString(DorbevoJPushMsgHelper.DORBEVO_PUSH_MSG_EXTRA, intent.getStringExtra(DorbevoService.DORBEVO_PUSH_EXTRA_EXTRA));
        // LocalBroadcastManager delivers only inside this app's process, so other apps never see
        // the pushed JSON.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_KEY_RECEIVE_JG_PUSH")
                .putExtra("INTENT_KEY_RECEIVE_JG_PUSH", bundle));
    }
}
