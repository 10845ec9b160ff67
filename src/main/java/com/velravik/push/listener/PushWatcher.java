package com.velravik.push.listener;

import android.content.Context;
import android.content.Intent;

/**
 * Gets every push event; the intent carries "push_platform", "push_type" and "method".
 */
public interface PushWatcher {
    /**
     * Tell events apart by the push_platform, push_type and method extras.
     */
    void onReceive(Context context, Intent intent);
}
