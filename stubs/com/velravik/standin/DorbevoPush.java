// Stands in for the push channel of the app's second backend (the Dorbevo backend; "JG push" in the
// app's names), whose service can't be had here: a message that a test or run gives it, or that the
// platform stand-in pushes, is broadcast to the app's receiver of ACTION_MESSAGE_RECEIVED with its
// JSON under DorbevoService.DORBEVO_PUSH_EXTRA_EXTRA, as the channel delivers one to the phone.
package com.velravik.standin;

import android.content.Context;
import android.content.Intent;

import com.dorbevo.camera.smart.service.DorbevoService;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;

public final class DorbevoPush {
    public static final String ACTION_MESSAGE_RECEIVED = "com.dorbevo.push.intent.MESSAGE_RECEIVED";

    private DorbevoPush() {
    }

    /** A message (its JSON) arrives at the app of this phone. */
    public static void send(Context context, String json) {
        context.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName())
                .putExtra(DorbevoService.DORBEVO_PUSH_EXTRA_EXTRA, json));
    }

    /** The platform stand-in pushes a message: it reaches the app of this phone when the app runs. */
    public static void push(String json) {
        SdkBuilder builder = Velravik.get().getBuilder();
        if (builder != null && builder.getContext() != null) {
            send(builder.getContext(), json);
        }
    }
}
